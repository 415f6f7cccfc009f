// Stand-in for FML's init-phase event, handed to the mod's @Mod.EventHandler init method.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
