// Stand-in for the game (Minecraft): only what the mod and its host call; it renders nothing.
package net.minecraft.network.chat;

public class CommonComponents {
	public static final Component OPTION_ON = Component.translatable("options.on");
	public static final Component OPTION_OFF = Component.translatable("options.off");
	public static final Component GUI_DONE = Component.translatable("gui.done");
	public static final Component GUI_CANCEL = Component.translatable("gui.cancel");
	public static final Component GUI_YES = Component.translatable("gui.yes");
	public static final Component GUI_NO = Component.translatable("gui.no");
}
