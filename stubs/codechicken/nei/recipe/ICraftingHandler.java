// Stand-in for NEI's ICraftingHandler: a source of recipe pages (none of its members is called here).
package codechicken.nei.recipe;

public interface ICraftingHandler {
}
