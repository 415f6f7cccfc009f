// Stand-in for NEI's IConfigureNEI: the plug-in entry NEI calls.
package codechicken.nei.api;

public interface IConfigureNEI {
    void loadConfig();

    String getName();

    String getVersion();
}
