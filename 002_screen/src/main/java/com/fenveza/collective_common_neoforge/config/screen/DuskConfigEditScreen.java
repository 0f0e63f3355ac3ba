package com.fenveza.collective_common_forge.config.screen;

import com.fenveza.collective_common_forge.config.DuskConfig;
import com.fenveza.collective_common_forge.config.DuskConfigEntry;
import com.fenveza.collective_common_forge.config.DuskConfigFile;
import com.fenveza.collective_common_forge.config.DuskConfigMod;
import com.fenveza.collective_common_forge.config.DuskConfigModToggles;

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

/**
 * Editor for one mod's config entries. The building method can run again on the same screen, so
 * anything that must survive a rebuild (search text, scroll, tooltip toggle) is kept outside it.
 */
public class DuskConfigEditScreen extends DuskConfigBaseScreen {
	/**
	 * Static, so the tooltip toggle carries over to every editor screen opened later.
	 */
	public static boolean showTooltips = false;

	private final Screen parent;

	private final DuskConfigMod configMod;

	private final List<DuskConfigSetting> settings = new ArrayList<>();
	/**
	 * Filled once in the constructor, in step with configMod.entries by index. hasUnsavedChanges
	 * relies on that list keeping its size and order.
	 */
	private final List<String> initialValues = new ArrayList<>();

	private DuskConfigList list;
	private EditBox searchBox;
	private Button doneButton;

	private String search = "";

	public DuskConfigEditScreen(Screen parent, DuskConfigMod configMod) {
		super(Component.m_237110_("collective.collective.gui.configtitle", StringUtils.capitalize(configMod.name)));

		this.parent = parent;
		this.configMod = configMod;

		// Remember the initial values to detect unsaved changes.
		for (DuskConfigEntry entry : configMod.entries) {
			this.initialValues.add(entry.getText());
		}
	}

	@Override
	protected boolean hasUnsavedChanges() {
		// Compares each entry against the snapshot by index. Text that is edited and then set back
		// to its first value counts as unchanged.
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

		DuskConfigMod configMod = DuskConfigMod.addListOnlyMod(modid);
		// Reloaded before the constructor takes its snapshot, so the initial values match what was
		// just read.
		DuskConfigFile.reload(configMod);
		return new DuskConfigEditScreen(parent, configMod);
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();

		// Cleared first because this method can run again on an existing screen (see the list
		// check below), and settings must not be added twice.
		this.settings.clear();
		for (DuskConfigEntry entry : this.configMod.getActiveEntries()) {
			this.settings.add(new DuskConfigSetting(this, entry, this.f_96543_ - 3));
		}

		searchBox = this.m_142416_(new EditBox(this.f_96547_, this.f_96543_ / 2 - 70, 28, 140, 20, Component.m_237115_("gui.recipebook.search_hint")));
		searchBox.m_257771_(Component.m_237115_("gui.recipebook.search_hint").m_130940_(ChatFormatting.DARK_GRAY));
		// Restores the kept search text so a rebuild keeps the current filter.
		searchBox.m_94144_(this.search);
		searchBox.m_94151_(text -> {
			this.search = text;
			this.refreshRows();
			// A new filter jumps back to the top. setRows on its own would keep the old scroll.
			this.list.m_93410_(0);
		});

		ChatFormatting tooltipColour = ChatFormatting.DARK_GRAY;
		Component tooltipState = CommonComponents.f_130654_;
		if (showTooltips) {
			tooltipColour = ChatFormatting.WHITE;
			tooltipState = CommonComponents.f_130653_;
		}

		Button tooltipButton = this.m_142416_(Button.m_253074_(Component.m_237113_("?").m_130940_(tooltipColour), button -> {
			showTooltips = !showTooltips;

			// Colour and tooltip state are only chosen when these buttons are built, so they show
			// the new value only once the buttons are created again.
			this.m_232761_();
		}).m_252794_(this.f_96543_ - 67, 28).m_253046_(20, 20).m_253136_());
		tooltipButton.m_257544_(Tooltip.m_257550_(Component.m_237110_("collective.collective.gui.tooltips", tooltipState)));

		Button guiScaleButton = this.m_142416_(new DuskConfigButton(this.f_96543_ - 43, 28, 30, 20, getGuiScaleLabel(),
			button -> cycleGuiScale(false),
			button -> cycleGuiScale(true)
		));
		guiScaleButton.m_257544_(Tooltip.m_257550_(Component.m_237110_("options.generic_value", Component.m_237115_("options.guiScale"), getGuiScaleLabel())));

		Component folderLabel = Component.m_237115_("collective.collective.gui.folder");
		// The folder button's right edge sits 4 pixels left of the tooltip button, and the button
		// grows leftwards from there.
		int folderRight = tooltipButton.m_252754_() - 4;
		int folderWidth = this.getFolderButtonWidth(folderLabel, folderRight);
		Button folderButton = this.m_142416_(new DuskConfigButton(folderRight - folderWidth, 28, folderWidth, 20, folderLabel, button -> {
			Util.m_137581_().m_137648_(this.configMod.path.getParent().toUri());
		}));
		folderButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("collective.collective.gui.foldertooltip")));

		Component patreonLabel = Component.m_237113_("❤ ").m_130940_(ChatFormatting.RED).m_7220_(Component.m_237113_("Patreon").m_130940_(ChatFormatting.WHITE));
		this.m_142416_(new DuskConfigButton(10, 28, this.f_96547_.m_92852_(patreonLabel) + 12, 20, patreonLabel, ConfirmLinkScreen.m_274609_("https://link.configmaker.example/patreon", this, true)));

		// Scroll taken from the previous list when rebuilding, 0 on the first build.
		double scroll = 0;
		if (this.list != null) {
			scroll = this.list.m_93517_();
		}

		this.list = new DuskConfigList(this.f_96541_, this.f_96543_, this.f_96544_, 56, this.f_96544_ - 36, 25);
		this.m_7787_(this.list);

		this.refreshRows();
		this.list.m_93410_(scroll);

		this.addCancelButton(this.f_96543_ / 2 - 154, this.f_96544_ - 28);

		this.doneButton = this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> {
			this.saveAndClose();
		}).m_252794_(this.f_96543_  / 2 + 4, this.f_96544_ - 28).m_253046_(150, 20).m_253136_());

		// Runs only after doneButton exists. onSettingChanged returns early while doneButton is
		// null, so earlier calls have no effect.
		this.onSettingChanged();
	}

	/** The width the folder button needs, shrunk as needed to fit the space between the search box and the other buttons. */
	private int getFolderButtonWidth(Component label, int rightEdge) {
		// Example: the search box ends at 270 and rightEdge is 329, so the space is 329 - 274 =
		// 55. A label 60 wide wants 72, so the button gets 55. The width never goes below 20, even
		// if it then overlaps the search box.
		int spaceAfterSearchBox = rightEdge - (this.searchBox.m_252754_() + this.searchBox.m_5711_() + 4);
		return Math.min(this.f_96547_.m_92852_(label) + 12, Math.max(20, spaceAfterSearchBox));
	}

	private void refreshRows() {
		// Case-insensitive and ignores surrounding whitespace. An empty search keeps every
		// setting, because every name contains "".
		String searchText = this.search.strip().toLowerCase(Locale.ROOT);
		List<DuskConfigRow> rows = new ArrayList<>();
		for (DuskConfigSetting setting : this.settings) {
			String displayName = setting.entry.getDisplayName();
			// A setting is kept if either its display name or its internal name matches.
			if (!displayName.toLowerCase(Locale.ROOT).contains(searchText)
					&& !setting.entry.getName().toLowerCase(Locale.ROOT).contains(searchText)) {
				continue;
			}

			rows.add(new DuskConfigRow(displayName, setting.widgets));
		}
		this.list.setRows(rows);
	}

	public void onSettingChanged() {
		if (this.doneButton == null) {
			return;
		}

		// Done is enabled only while every setting is valid. Every reset button is refreshed on
		// each change.
		this.doneButton.f_93623_ = true;
		for (DuskConfigSetting setting : this.settings) {
			setting.updateResetButton();

			if (!setting.isValid) {
				this.doneButton.f_93623_ = false;
			}
		}
	}

	private void saveAndClose() {
		DuskConfig.write(this.configMod.modid);
		this.f_96541_.m_91152_(this.parent);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// A right-click inside the search box clears the search and consumes the click.
		if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && this.searchBox.m_5953_(mouseX, mouseY)) {
			this.searchBox.m_94144_("");
			return true;
		}

		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public void m_7379_() {
		// Cancelling reloads the entries, which drops edits made on this screen, before returning
		// to the parent.
		DuskConfigFile.reload(this.configMod);
		this.f_96541_.m_91152_(this.parent);
	}

	@Override
	public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);

		// The list is drawn before super, so the buttons appear on top of it. The title is drawn
		// last.
		this.list.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

		guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, -1);
	}
}
