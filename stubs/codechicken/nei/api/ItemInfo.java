// Stand-in for NEI's ItemInfo: the search name NEI matches its search text against.
package codechicken.nei.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class ItemInfo {
    public static String getSearchName(ItemStack stack) {
        List<String> toolTip = new ArrayList<>();
        toolTip.add(stack.func_82833_r());
        toolTip.addAll(stack.lines);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, toolTip));
        return EnumChatFormatting.func_110646_a(String.join("\n", toolTip)).toLowerCase();
    }
}
