// Stand-in for FML's ReflectionHelper: class lookup by any of several names.
package cpw.mods.fml.relauncher;

public class ReflectionHelper {
    public static Class<?> getClass(ClassLoader loader, String... classNames) {
        for (String className : classNames) {
            try {
                return Class.forName(className, false, loader);
            } catch (ClassNotFoundException ignored) {
            }
        }
        // FML throws UnableToFindClassException here instead.
        throw new RuntimeException("None of the classes could be found");
    }
}
