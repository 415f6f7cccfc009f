// Stand-in for NEI's IUsageHandler: a source of usage pages (none of its members is called here).
package codechicken.nei.recipe;

public interface IUsageHandler {
}
