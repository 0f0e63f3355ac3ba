/*
 * Lets the user edit one mod's config entries. The constructor records each entry's text, and init
 * builds one DuskConfigSetting per active entry. Rows matching the search box go into a
 * DuskConfigList, and onSettingChanged enables Done only while every setting is valid. Done writes
 * the config with DuskConfig.write and returns to the parent screen. Closing any other way writes
 * nothing and reloads the config from its file. showTooltips is static, so the tooltip toggle is
 * shared by every instance of this screen.
 */
package com.fenveza.collective_common_neoforge.config.screen;

import com.fenveza.collective_common_neoforge.config.DuskConfig;
import com.fenveza.collective_common_neoforge.config.DuskConfigEntry;
import com.fenveza.collective_common_neoforge.config.DuskConfigFile;
import com.fenveza.collective_common_neoforge.config.DuskConfigMod;
import com.fenveza.collective_common_neoforge.config.DuskConfigModToggles;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class DuskConfigEditScreen extends DuskConfigBaseScreen {
	/**
	 * Static and read in init, so the toggle's state outlives this screen and applies to later
	 * editors too.
	 */
	public static boolean showTooltips = false;

	private final Screen parent;

	private final DuskConfigMod configMod;

	/**
	 * Rebuilt on each init from the active entries only, while initialValues is indexed in step
	 * with all of configMod.entries.
	 */
	private final List<DuskConfigSetting> settings = new ArrayList<>();
	private final List<String> initialValues = new ArrayList<>();

	private DuskConfigList list;
	private EditBox searchBox;
	private Button doneButton;

	/**
	 * Held in a field so a widget rebuild (resize or tooltip toggle) can restore the text into the
	 * new search box.
	 */
	private String search = "";

	public DuskConfigEditScreen(Screen parent, DuskConfigMod configMod) {
		super(Component.translatable("collective.collective.gui.configtitle", StringUtils.capitalize(configMod.name)));

		this.parent = parent;
		this.configMod = configMod;

		// Remember the initial values to detect unsaved changes.
		for (DuskConfigEntry entry : configMod.entries) {
			// getScreen reloads the file before construction, so this baseline is the file's
			// current contents.
			this.initialValues.add(entry.getText());
		}
	}

	@Override
	protected boolean hasUnsavedChanges() {
		// Compares by index, which relies on entries keeping the same count and order they had
		// when the constructor filled initialValues.
		for (int i = 0; i < this.configMod.entries.size(); i++) {
			if (!this.configMod.entries.get(i).getText().equals(this.initialValues.get(i))) {
				return true;
			}
		}
		return false;
	}

	/** Returns the config editor's screen for the given mod. If the mod has no config screen, the parent screen is returned instead. */
	public static Screen getScreen(Screen parent, String modid) {
		if (!DuskConfigModToggles.hasConfigScreen(modid)) {
			return parent;
		}

		DuskConfigMod configMod = DuskConfigMod.getConfigMod(modid);
		// Reloaded first so the new screen's initial values match what is on disk.
		DuskConfigFile.reload(configMod);
		return new DuskConfigEditScreen(parent, configMod);
	}

	@Override
	protected void init() {
		super.init();

		// init runs again on every rebuild, so without clearing, each setting would be added
		// twice.
		this.settings.clear();
		for (DuskConfigEntry entry : this.configMod.getActiveEntries()) {
			this.settings.add(new DuskConfigSetting(this, entry, this.width - 3));
		}

		searchBox = this.addRenderableWidget(new EditBox(this.font, this.width / 2 - 70, 28, 140, 20, Component.translatable("gui.recipebook.search_hint")));
		searchBox.setHint(Component.translatable("gui.recipebook.search_hint").withStyle(ChatFormatting.DARK_GRAY));
		searchBox.setValue(this.search);
		// Each edit refilters the rows and jumps back to the top of the list.
		searchBox.setResponder(text -> {
			this.search = text;
			this.refreshRows();
			this.list.setScrollAmount(0);
		});

		ChatFormatting tooltipColour = ChatFormatting.DARK_GRAY;
		Component tooltipState = CommonComponents.OPTION_OFF;
		if (showTooltips) {
			tooltipColour = ChatFormatting.WHITE;
			tooltipState = CommonComponents.OPTION_ON;
		}

		Button tooltipButton = this.addRenderableWidget(Button.builder(Component.literal("?").withStyle(tooltipColour), button -> {
			showTooltips = !showTooltips;

			// rebuildWidgets reruns init, which recreates the button with the new colour and the
			// On or Off tooltip.
			this.rebuildWidgets();
		}).pos(this.width - 67, 28).size(20, 20).build());
		tooltipButton.setTooltip(Tooltip.create(Component.translatable("collective.collective.gui.tooltips", tooltipState)));

		Button guiScaleButton = this.addRenderableWidget(new DuskConfigButton(this.width - 43, 28, 30, 20, getGuiScaleLabel(),
			button -> cycleGuiScale(false),
			button -> cycleGuiScale(true)
		));
		guiScaleButton.setTooltip(Tooltip.create(Component.translatable("options.generic_value", Component.translatable("options.guiScale"), getGuiScaleLabel())));

		Component folderLabel = Component.translatable("collective.collective.gui.folder");
		// The folder button's right edge sits 4 px left of the tooltip button, which is at width -
		// 67, so it ends at width - 71.
		int folderRight = tooltipButton.getX() - 4;
		int folderWidth = this.getFolderButtonWidth(folderLabel, folderRight);
		Button folderButton = this.addRenderableWidget(new DuskConfigButton(folderRight - folderWidth, 28, folderWidth, 20, folderLabel, button -> {
			Util.getPlatform().openUri(this.configMod.path.getParent().toUri());
		}));
		folderButton.setTooltip(Tooltip.create(Component.translatable("collective.collective.gui.foldertooltip")));

		Component patreonLabel = Component.literal("❤ ").withStyle(ChatFormatting.RED).append(Component.literal("Patreon").withStyle(ChatFormatting.WHITE));
		this.addRenderableWidget(new DuskConfigButton(10, 28, this.font.width(patreonLabel) + 12, 20, patreonLabel, ConfirmLinkScreen.confirmLink("https://link.configmaker.example/patreon", this, true)));

		// Taken from the previous list before it is replaced, so a rebuild keeps the scroll
		// position. On the first init there is no list, so it starts at 0.
		double scroll = 0;
		if (this.list != null) {
			scroll = this.list.getScrollAmount();
		}

		// The list spans from y 56 to 36 px above the bottom, with 25 px rows.
		this.list = new DuskConfigList(this.minecraft, this.width, this.height, 56, this.height - 36, 25);
		this.addWidget(this.list);

		this.refreshRows();
		// Restored after the rows exist, so the setter can clamp against the new content height.
		this.list.setScrollAmount(scroll);

		this.addCancelButton(this.width / 2 - 154, this.height - 28);

		this.doneButton = this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> {
			this.saveAndClose();
		}).pos(this.width  / 2 + 4, this.height - 28).size(150, 20).build());

		// Called last because doneButton is only assigned just above. Calls made while the
		// settings were being built returned early.
		this.onSettingChanged();
	}

	/** The width the folder button needs, shrunk as needed to fit the space between the search box and the other buttons. */
	private int getFolderButtonWidth(Component label, int rightEdge) {
		// Space runs from 4 px past the search box's right edge to rightEdge. With width 400, the
		// box ends at 270, so space = 329 - 274 = 55. A label 60 px wide wants 72, so the width is
		// min(72, max(20, 55)) = 55. It never drops below 20.
		int spaceAfterSearchBox = rightEdge - (this.searchBox.getX() + this.searchBox.getWidth() + 4);
		return Math.min(this.font.width(label) + 12, Math.max(20, spaceAfterSearchBox));
	}

	private void refreshRows() {
		// An empty or blank search becomes "", which every name contains, so all rows show.
		String searchText = this.search.strip().toLowerCase(Locale.ROOT);
		List<DuskConfigRow> rows = new ArrayList<>();
		for (DuskConfigSetting setting : this.settings) {
			String displayName = setting.entry.getDisplayName();
			if (!displayName.toLowerCase(Locale.ROOT).contains(searchText)
					&& !setting.entry.getName().toLowerCase(Locale.ROOT).contains(searchText)) {
				continue;
			}

			// Rows reuse the setting's existing widgets, so filtering keeps values typed into
			// hidden rows.
			rows.add(new DuskConfigRow(displayName, setting.widgets));
		}
		this.list.setRows(rows);
	}

	public void onSettingChanged() {
		// Settings can report changes while init is still building them, before the Done button
		// exists.
		if (this.doneButton == null) {
			return;
		}

		// Starts enabled, and any single invalid setting disables it. The same pass refreshes each
		// setting's reset button.
		this.doneButton.active = true;
		for (DuskConfigSetting setting : this.settings) {
			setting.updateResetButton();

			if (!setting.isValid) {
				this.doneButton.active = false;
			}
		}
	}

	private void saveAndClose() {
		DuskConfig.write(this.configMod.modid);
		this.minecraft.setScreen(this.parent);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// A right click on the search box clears it. setValue fires the responder, so the rows
		// refilter and scroll to the top.
		if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && this.searchBox.isMouseOver(mouseX, mouseY)) {
			this.searchBox.setValue("");
			return true;
		}

		return super.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public void onClose() {
		// Unlike saveAndClose, nothing is written here; the config is reloaded from its file
		// before returning.
		DuskConfigFile.reload(this.configMod);
		this.minecraft.setScreen(this.parent);
	}

	@Override
	public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.renderBackground(guiGraphics);

		// The list was added with addWidget, not as renderable, so it must be drawn here. Drawing
		// it before super.render puts the buttons and search box on top.
		this.list.render(guiGraphics, mouseX, mouseY, partialTicks);

		super.render(guiGraphics, mouseX, mouseY, partialTicks);

		guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 12, -1);
	}
}
