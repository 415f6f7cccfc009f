/*
 * Adds an NEI search mode for queries starting with '!'. The rest of the query is lowercased and
 * split into pinyin syllables, one-letter tokens and bracketed literal text, using a trie of known
 * syllables and backtracking when a greedy split fails. The tokens become one regular expression,
 * which PinyinItemFilter runs against each item's pinyin match string. That string is built by
 * PinyinUtils from the item's name and cached per ItemStack until NEI reloads its items. In debug
 * mode, a query ending in two quotes shows the chosen split in the search field instead of
 * filtering.
 */
package com.pelriria;

import codechicken.nei.ItemList;
import codechicken.nei.NEIClientConfig;
import codechicken.nei.SearchField;
import codechicken.nei.api.ItemFilter;
import codechicken.nei.api.ItemInfo;

import com.pelriria.gui.SubsetTag;
import com.pelriria.pinyin.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.regex.Pattern;

import net.minecraft.item.ItemStack;

public class PinyinSearchProvider implements SearchField.ISearchProvider,ItemList.ItemsLoadedCallback{
    /**
     * Cache of each item's lowercased match string; PinyinItemFilter.matches fills it lazily and
     * itemsLoaded empties it.
     */
    public static final HashMap<ItemStack, String> itemSearchNames = new HashMap<>();
    public static final PinyinCharList rootPinyinChar = new PinyinCharList();
    // Builds a character trie of all known pinyin syllables
    static {
        for(String pinyin : PinyinUtils.sPinyinChars){
            char[] pinyinChars = pinyin.toCharArray();
            PinyinCharList nowPinyinLink = rootPinyinChar;
            for(int i = 0; i < pinyinChars.length; i++){
                char pinyinChar = pinyinChars[i];
                if(nowPinyinLink.nextCharMap.containsKey(pinyinChar) == false){
                    nowPinyinLink.nextCharMap.put(pinyinChar, new PinyinCharList());
                }

                nowPinyinLink = nowPinyinLink.nextCharMap.get(pinyinChar);
            }
            // Only the node where a whole syllable ends is marked, so a prefix stays unmarked
            // unless it is a syllable itself.
            nowPinyinLink.isEnd = true;
        }
    }

    /**
     * One trie node: nextCharMap leads to the node for each following letter, and isEnd says the
     * path from the root to here spells a complete syllable.
     */
    public static class PinyinCharList{
        public boolean isEnd = false;
        public HashMap<Character, PinyinCharList> nextCharMap = new HashMap<>();
    }

    public PinyinSearchProvider(){
    
    }

    @Override
    public void itemsLoaded(){
        itemSearchNames.clear();
    }

    @Override
    public boolean isPrimary(){
        // Even as a primary provider, getFilter returns null, and so adds no filter, for queries
        // without the '!' prefix.
        return true;
    }
    
    /**
     * Token kinds: TYPE_STR is bracketed literal text. For pinyin, applyToPinyinCharInfo sets the
     * type by length: one letter gives TYPE_FIRST_PINYIN and more letters give TYPE_ALL_PINYIN.
     */
    public static class PinyinCharInfo{
        public static final int TYPE_UNKNOW = 0;
        public static final int TYPE_STR = 1;
        public static final int TYPE_FIRST_PINYIN = 2;
        public static final int TYPE_ALL_PINYIN = 3;
        
        public int type;
        public String str;
    }
    
    // Splits the search text into pinyin syllables and literal [..] parts, backtracking over possible syllable ends
    private static List<PinyinCharInfo> parserSearchText(String searchText){
        // Null or empty text gives null, which getFilter turns into no filter.
        if(searchText == null || "".equals(searchText)) return null;
        List<PinyinCharInfo> pinyinCharInfoList = new ArrayList<>();
        // One stack per syllable not yet committed, each holding its candidate end offsets with
        // the longest on top; parsedOffset is where the first of them begins.
        List<Stack<Integer>> tryEndList = new ArrayList<>();

        int parsedOffset = 0;
        int start = 0;
        // init is true right after a segment boundary (the start of the text, a quote or a
        // literal), where an empty tryEndList is normal rather than a failed backtrack.
        for(boolean init = true;true;){
            if(searchText.length() == start){
                // At the end of the text, the top of every pending stack is final, so those
                // syllables are committed.
                parsedOffset = applyToPinyinCharInfo(searchText, tryEndList, pinyinCharInfoList, parsedOffset);
                break;
            }

            if(init == false && tryEndList.isEmpty())
                return null;

            PinyinCharInfo pinyinCharInfo = new PinyinCharInfo();
            // A quote forces a syllable boundary: pending syllables are committed and parsing
            // restarts just after the quote.
            if(searchText.charAt(start)=='\'') {
                applyToPinyinCharInfo(searchText, tryEndList, pinyinCharInfoList, parsedOffset);
                tryEndList.clear();
                init = true;
                start++;
                parsedOffset=start;
            }
            List<Integer> endList = parserSearchItem(searchText, start, pinyinCharInfo);
            init = false;
            // A literal also ends the pending syllables, which are committed before it so that the
            // token order follows the text.
            if(pinyinCharInfo.type == PinyinCharInfo.TYPE_STR){
                applyToPinyinCharInfo(searchText, tryEndList, pinyinCharInfoList, parsedOffset);
                tryEndList.clear();
                init=true;
                pinyinCharInfoList.add(pinyinCharInfo);
                start=endList.get(0);
                parsedOffset=start;
                continue;
            }
            
            // Backtrack from the newest syllable. Syllables with a single candidate are dropped,
            // and the first one with alternatives discards its current end and resumes at its next
            // shorter one. Once all are dropped and the text's end is not reached, the next pass
            // returns null.
            if(endList == null){
                for(int i=tryEndList.size()-1; i>=0; i--){
                    Stack<Integer> endStack = tryEndList.get(i);
                    if(endStack.size()==1) {
                        endStack.clear();
                        tryEndList.remove(i);
                    }  else {
                        endStack.pop();
                        start = endStack.peek();
                        break;
                    }
                }
            } else {
                // Ends arrive in ascending order, so the longest syllable is tried first and the
                // shorter ones are left for backtracking.
                Stack<Integer> endStack = new Stack<>();
                for(int i =0 ; i<endList.size();i++){
                    endStack.push(endList.get(i));
                }
                start = endStack.peek();
                tryEndList.add(endStack);
            }
        }

        return pinyinCharInfoList;
    }
    
    /**
     * Turns the top end of each pending stack into a token running from the previous end. Stacks
     * are emptied but not removed, so callers that go on parsing clear the list themselves; the
     * last end is returned.
     */
    private static int applyToPinyinCharInfo(String searchText, List<Stack<Integer>> tryEndList, List<PinyinCharInfo> pinyinCharInfoList, int parsedOffset){
        int lastEnd = parsedOffset;
        for(int i = 0; i < tryEndList.size(); i++){
            Stack<Integer> endStack = tryEndList.get(i);
            int end = endStack.peek();
            endStack.clear();
            
            PinyinCharInfo pinyinCharInfo = new PinyinCharInfo();
            pinyinCharInfo.str = searchText.substring(lastEnd, end);
            if(pinyinCharInfo.str.length() == 1){
                pinyinCharInfo.type = PinyinCharInfo.TYPE_FIRST_PINYIN;
            } else {
                pinyinCharInfo.type = PinyinCharInfo.TYPE_ALL_PINYIN;
            }
            pinyinCharInfoList.add(pinyinCharInfo);
            lastEnd = end;
        }
        
        return lastEnd;
    }
    
    /**
     * Returns end offsets: a single offset past the closing bracket for a literal, otherwise the
     * syllable candidates from parserPinyin, or null when neither parses.
     */
    private static List<Integer> parserSearchItem(String searchText, int start, PinyinCharInfo pinyinCharInfo){
        if(searchText.length() <= start) return null;
        StringBuilder pinyinStr = new StringBuilder();
        List<Integer> endList;
        if(searchText.charAt(start)=='['){
            int end = parserString(searchText, start, pinyinStr);
            if(end == -1) return null;
            pinyinCharInfo.type = PinyinCharInfo.TYPE_STR;
            pinyinCharInfo.str = pinyinStr.toString();
            endList = new ArrayList<>();
            endList.add(end);
            return endList;
        } else {
            endList = parserPinyin(searchText, start);
            if(endList == null) return null;
            // Only the comparison with TYPE_STR reads this; the final pinyin type is chosen later
            // by token length.
            pinyinCharInfo.type = PinyinCharInfo.TYPE_ALL_PINYIN;
            return endList;
        }
    }
    
    /**
     * Copies the text after '[' into sb up to the first unescaped ']' and returns the offset after
     * it; if ']' is missing, the literal runs to the end of the text.
     */
    private static int parserString(String searchText, int start, StringBuilder sb){
        if((searchText.length() + 1) <= start) return -1;
        if(searchText.charAt(start) != '[') return -1;

        int i;
        for(i = start + 1; i < searchText.length(); i++){
            char c = searchText.charAt(i);
            switch(c){
                // Escapes: \] gives ] and \\ gives \. A backslash before any other character is
                // kept and that character is read normally. A backslash ending the text is
                // dropped.
                case '\\':
                    if(searchText.length() == (i + 1)) break;
                    switch(searchText.charAt(i + 1)){
                        case ']':
                            sb.append(']');
                            i++;
                            break;
                        case '\\':
                            sb.append('\\');
                            i++;
                            break;
                        default:
                            sb.append('\\');
                            break;
                    }
                    break;
                case ']':
                    return i + 1;
                default:
                    sb.append(c);
            }
        }

        if(searchText.length() == i)
            return i;
        return -1;
    }
    
    // Returns every offset at which a pinyin syllable starting at start may end
    private static List<Integer> parserPinyin(String searchText, int start){
        if((searchText.length()) <= start) return null;

        List<Integer> endList = new ArrayList<>();
        PinyinCharList nowPinyinCharList = rootPinyinChar;

        int i;
        for(i = start; i < searchText.length(); i++){
            char c = searchText.charAt(i);
            // A quote ends the syllable here and is left for parserSearchText to treat as a
            // boundary.
            if(c == '\'') break;
            if(nowPinyinCharList.nextCharMap.containsKey(c) == false)
                break;
            
            nowPinyinCharList = nowPinyinCharList.nextCharMap.get(c);
            // The first letter is always a candidate end, so it can stand alone as a one-letter
            // token; later ends are kept only where a syllable is complete. For example, if xi and
            // xian are the only syllables along that path, xian from offset 0 gives [1, 2, 4].
            if(i==start|| nowPinyinCharList.isEnd) endList.add(i + 1);
        }
        // Reaching the end of the text while still on a trie path also counts as an end, so a
        // partly typed syllable at the end of the query is accepted as a token.
        if(searchText.length() == i){
            if(endList.contains(i) == false)
                endList.add(i);
        }
        if(endList.isEmpty()){
            return null;
        }
        return endList;
    }

    @Override
    public ItemFilter getFilter(String searchText){
        if(NEISasySearchConfig.isSwitch() == false)return null;
        if(searchText.startsWith("!") == false)return null;
        // Lowercased to match the lowercased strings cached for items.
        searchText = searchText.substring(1).toLowerCase();
        boolean splitPinyin = false;
        // One of the two trailing quotes is removed; the remaining one is read as a boundary, and
        // the tokens are echoed instead of filtered.
        if(NEISasySearchConfig.isDebug() && searchText.endsWith("''")){
            splitPinyin = true;
            searchText = searchText.substring(0, searchText.length() - 1);
        }

        try{
            List<PinyinCharInfo> pinyinCharInfoList = parserSearchText(searchText);
            if(pinyinCharInfoList == null)return null;
            if(splitPinyin){
                // Rebuilds the query with each pinyin token followed by a quote and each literal
                // in brackets, e.g. tokens xi and an give !xi'an'. This branch then returns null,
                // so no filter applies.
                StringBuilder newSearchText = new StringBuilder("!");
                for(int i = 0; i < pinyinCharInfoList.size(); i++){
                    PinyinCharInfo pinyinCharInfo = pinyinCharInfoList.get(i);
                    if(pinyinCharInfo.type == PinyinCharInfo.TYPE_STR){
                        newSearchText.append('[');
                        newSearchText.append(pinyinCharInfo.str);
                        newSearchText.append(']');
                    } else {
                        newSearchText.append(pinyinCharInfo.str);
                        newSearchText.append('\'');
                    }
                }
                SubsetTag.setNEIMatchStr(newSearchText.toString());
            } else {
                return new PinyinItemFilter(pinyinCharInfoList);
            }
        }catch(Exception e) {
            NEIClientConfig.logger.error("Match item fail!",e);
        }
        return null;
    }

    public static class   PinyinItemFilter implements ItemFilter{
        /**
         * Holds the item whose name is being built on this thread; it is set before the name
         * lookup and removed before the regex runs.
         */
        public static ThreadLocal<ItemStack> FILTER_ITEM = new ThreadLocal<ItemStack>();
        public Pattern pinyinPattern=null;
        /**
         * Appends one regex piece per token in order, so consecutive tokens must match consecutive
         * parts of the match string; find() lets that run start anywhere.
         */
        public PinyinItemFilter(List<PinyinCharInfo> pinyinCharInfoList){
            StringBuilder patternStr = new StringBuilder();
            for(PinyinCharInfo pinyinCharInfo : pinyinCharInfoList){
                switch(pinyinCharInfo.type){
                    case PinyinCharInfo.TYPE_STR:
                        // Literal text is quoted so that characters such as . or * match
                        // themselves.
                        patternStr.append(Pattern.quote(pinyinCharInfo.str));
                        break;
                    case PinyinCharInfo.TYPE_FIRST_PINYIN:
                        // A one-letter token needs a quote, at least one non-] character, an
                        // optional comma, the letter, at least one more non-] character, and then
                        // a ].
                        patternStr.append("'[^\\]]+?,?"+pinyinCharInfo.str + "[^\\]]+?]");
                        break;
                    case PinyinCharInfo.TYPE_ALL_PINYIN:
                        // A longer token needs the same lead-in but must be followed by a comma,
                        // then any non-] characters up to a ].
                        patternStr.append("'[^\\]]+?,?"+pinyinCharInfo.str + ",[^\\]]*?]");
                        break;
                }
            }

            pinyinPattern = Pattern.compile(patternStr.toString());
        }

        @Override
        public boolean matches(ItemStack item){
            FILTER_ITEM.set(item);
            String s = PinyinSearchProvider.itemSearchNames.get(item);
            // Null means the item has no cached string yet; an empty cached string means nothing
            // can match, so the item is rejected without running the regex.
            if(s==null){
                String displayName;
                // With tooltip support on, the name comes from ItemInfo.getSearchName; otherwise
                // it comes from item.func_82833_r() alone.
                if(NEISasySearchConfig.isTooltipSupport()){
                    displayName = ItemInfo.getSearchName(item);
                } else {
                    displayName = item.func_82833_r();
                }
                
                // The result stays cached until itemsLoaded clears the map.
                s = PinyinUtils.getHanyuPinyinMatchStr(displayName).toLowerCase();
                PinyinSearchProvider.itemSearchNames.put(item,s);
            } else if("".equals(s)){
                return false;
            }
            FILTER_ITEM.remove();
            return pinyinPattern.matcher(s).find();
        }
    }

}
