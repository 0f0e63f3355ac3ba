/*
 * Draws one row of a list of ids. The row shows an icon, a name with the id beneath it in smaller
 * text (or only the id), and, at the right, a 20×20 button and an optional amount box. The icon is
 * the item if it is non-empty, else the mod icon, else the effect sprite. The list supplies the
 * row's position only at render time, so both widgets are moved there on every frame. children and
 * narratables return the same widgets, so input and narration reach them.
 */
package com.fenveza.collective_common_neoforge.config.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class DuskConfigIdRow extends ContainerObjectSelectionList.Entry<DuskConfigIdRow> {
	private final ItemStack icon;
	private final DuskConfigModIcons modIcon;
	private final TextureAtlasSprite effectSprite;
	private final String name;
	private final String id;
	private final int colour;
	private final Button button;
	private final EditBox amountBox;

	public DuskConfigIdRow(ItemStack icon, DuskConfigModIcons modIcon, TextureAtlasSprite effectSprite, String name, String id, int colour, Component buttonLabel, Button.OnPress onPress) {
		// Builds a row without an amount box.
		this(icon, modIcon, effectSprite, name, id, colour, buttonLabel, onPress, null);
	}

	public DuskConfigIdRow(ItemStack icon, DuskConfigModIcons modIcon, TextureAtlasSprite effectSprite, String name, String id, int colour, Component buttonLabel, Button.OnPress onPress, EditBox amountBox) {
		this.icon = icon;
		this.modIcon = modIcon;
		this.effectSprite = effectSprite;
		this.name = name;
		this.id = id;
		this.colour = colour;
		this.button = Button.builder(buttonLabel, onPress).size(20, 20).build();
		this.amountBox = amountBox;
	}

	@Override
	public void render(@NotNull GuiGraphics guiGraphics, int index, int y, int x, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
		int right = x + width - 4;

		// icon must not be null, since isEmpty is called on it. The item wins over the mod icon,
		// and the mod icon wins over the sprite.
		if (!this.icon.isEmpty()) {
			guiGraphics.renderItem(this.icon, x - 2, y + 2);
		}
		else if (this.modIcon != null) {
			// Blending lets the icon's transparent pixels show through. The whole image, at its
			// own size, is drawn scaled into 16×16.
			RenderSystem.enableBlend();
			guiGraphics.blit(this.modIcon.texture, x - 2, y + 2, 16, 16, 0, 0, this.modIcon.width, this.modIcon.height, this.modIcon.width, this.modIcon.height);
			RenderSystem.disableBlend();
		}
		else if (this.effectSprite != null) {
			guiGraphics.blit(x - 2, y + 2, 0, 16, 16, this.effectSprite);
		}

		Font font = Minecraft.getInstance().font;

		// The label starts at x + 20 and the button at right - 24, leaving right - x - 44; 4 more
		// are kept as a gap. With x 0 and width 200, right is 196 and labelWidth is 148. A 50 px
		// amount box cuts it to 94, and the box then starts at 118, 4 px after the label ends at
		// 114.
		int labelWidth = right - x - 48;
		if (this.amountBox != null) {
			labelWidth -= this.amountBox.getWidth() + 4;
		}

		// With no name, the id alone is drawn lower, at y + 6. Otherwise the name sits at y + 1
		// with the id beneath it.
		if (this.name.isEmpty()) {
			guiGraphics.drawString(font, DuskConfigRow.fitLabel(font, this.id, labelWidth), x + 20, y + 6, this.colour);
		}
		else {
			guiGraphics.drawString(font, DuskConfigRow.fitLabel(font, this.name, labelWidth), x + 20, y + 1, this.colour);

			guiGraphics.pose().pushPose();
			guiGraphics.pose().translate(x + 23, y + 12, 0);
			guiGraphics.pose().scale(0.75f, 0.75f, 1);
			// The id is drawn at 0.75 scale, so the limit is divided by 0.75. 148 becomes 197
			// scaled units, which still fill 148 px on screen.
			guiGraphics.drawString(font, DuskConfigRow.fitLabel(font, this.id, (int) (labelWidth / 0.75f)), 0, 0, -7303024);
			guiGraphics.pose().popPose();
		}

		// Placed 4 px in from right and re-set each frame, because rows move as the list scrolls.
		this.button.setX(right - 24);
		this.button.setY(y);
		this.button.render(guiGraphics, mouseX, mouseY, partialTicks);

		if (this.amountBox != null) {
			this.amountBox.setX(right - 28 - this.amountBox.getWidth());
			this.amountBox.setY(y);
			this.amountBox.render(guiGraphics, mouseX, mouseY, partialTicks);
		}
	}

	@NotNull
	@Override
	public List<? extends GuiEventListener> children() {
		// The amount box comes before the button, and both lists keep that same order.
		if (this.amountBox != null) {
			return List.of(this.amountBox, this.button);
		}
		return List.of(this.button);
	}

	@NotNull
	@Override
	public List<? extends NarratableEntry> narratables() {
		if (this.amountBox != null) {
			return List.of(this.amountBox, this.button);
		}
		return List.of(this.button);
	}
}
