/*
 * Edits a registry-backed config entry's id list through two columns. The left column shows the
 * working selection in selectedIds, and the right column shows registry ids not yet selected. The
 * right column lists either every registry id or only the filter's suggestions, narrowed by the
 * search text. Every add, remove or amount edit changes selectedIds, then rebuilds rows through
 * refreshLists or refreshSelectedList. Done is the only path here that writes the list back to the
 * entry. When the entry carries id numbers, each selected string is an id plus an amount or weight
 * handled by IdAmount, and comparisons use only the bare id, ignoring case. Removing an id takes
 * two presses on its button.
 */
package com.fenveza.collective_common_neoforge.config.screen;

import com.fenveza.collective_common_neoforge.config.DuskConfigEntry;
import com.fenveza.collective_common_neoforge.functions.ConfigFunctions;
import com.fenveza.collective_common_neoforge.objects.IdAmount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class DuskConfigRegistryScreen extends DuskConfigBaseScreen {

	private final Screen parent;
	private final DuskConfigEntry entry;
	private final List<String> selectedIds = new ArrayList<>();
	private final List<String> initialIds;

	private final List<String> registryIds;
	private final List<String> suggestedIds;
	/**
	 * These caches are keyed by id and filled lazily through computeIfAbsent, so each registry
	 * lookup runs at most once per id while the screen exists.
	 */
	private final HashMap<String, ItemStack> icons = new HashMap<>();
	private final HashMap<String, String> names = new HashMap<>();
	private final HashMap<String, Boolean> loadedIds = new HashMap<>();
	/**
	 * Holds only the weight boxes, keyed by bare id. It is cleared and refilled on each rebuild of
	 * the selected list, and it stays empty unless the entry uses weights.
	 */
	private final HashMap<String, EditBox> weightBoxes = new HashMap<>();

	private DuskConfigIdList selectedList;
	private DuskConfigIdList availableList;
	private EditBox searchBox;
	private boolean showAll;
	/**
	 * Holds the id whose remove button has been pressed once; a second press on the same id
	 * removes it.
	 */
	private String pendingRemovalId = null;
	/**
	 * Kept outside the search box so the typed text survives when init rebuilds all widgets.
	 */
	private String search = "";

	public DuskConfigRegistryScreen(Screen parent, DuskConfigEntry entry) {
		super(Component.literal(entry.getDisplayName()));

		this.parent = parent;
		this.entry = entry;

		// Drops duplicates as they are copied, so only the first of several entries with the same
		// bare id (ignoring case) is kept.
		for (String id : entry.getIdList()) {
			if (!this.isSelected(id)) {
				this.selectedIds.add(id);
			}
		}

		// Snapshot of the starting selection for hasUnsavedChanges.
		this.initialIds = new ArrayList<>(this.selectedIds);
		this.registryIds = DuskConfigRegistryIds.getIds(entry.registry);
		this.suggestedIds = DuskConfigRegistryIds.getSuggestedIds(entry.registry, entry.filter);
		// With no suggestions the screen starts on the full registry, so the right column isn't
		// empty.
		this.showAll = this.suggestedIds.isEmpty();
	}

	@Override
	protected void init() {
		super.init();

		// Splits the screen into two columns. For example, a width of 400 gives lists 185 wide at
		// x=10 and x=205.
		int listWidth = this.width / 2 - 15;
		int listHeight = this.height - 122;

		// A non-null list means init has already run, for example after a resize, so the old
		// scroll positions are carried over to the new lists.
		double selectedScroll = 0;
		double availableScroll = 0;
		if (this.selectedList != null) {
			selectedScroll = this.selectedList.getScrollAmount();
			availableScroll = this.availableList.getScrollAmount();
		}

		this.selectedList = this.addWidget(new DuskConfigIdList(this.minecraft, 10, 58, listWidth, listHeight));
		this.availableList = this.addWidget(new DuskConfigIdList(this.minecraft, this.width / 2 + 5, 58, listWidth, listHeight));

		int searchWidth = listWidth;
		// The filter button takes 84 px of the search row: 80 for the button plus a 4 px gap.
		if (!this.entry.filter.isEmpty()) {
			searchWidth = listWidth - 84;
			this.addFilterButton(this.width / 2 + 5 + searchWidth + 4);
		}

		this.searchBox = this.addRenderableWidget(new EditBox(this.font, this.width / 2 + 5, 34, searchWidth, 20, Component.translatable("gui.recipebook.search_hint")));
		this.searchBox.setHint(Component.translatable("gui.recipebook.search_hint").withStyle(ChatFormatting.DARK_GRAY));
		this.searchBox.setValue(this.search);
		// Each keystroke refilters the right column and jumps it back to the top, because the old
		// offset no longer matches the rows.
		this.searchBox.setResponder(text -> {
			this.search = text;
			this.refreshAvailableList();
			this.availableList.setScrollAmount(0);
		});

		// The free-text pattern row is not shown for the "mod" registry.
		if (!this.entry.registry.equals("mod")) {
			this.addPatternRow(listWidth);
		}

		this.addCancelButton(this.width / 2 - 154, this.height - 28);
		this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> {
			this.entry.setIdList(this.selectedIds);
			this.onClose();
		}).pos(this.width / 2 + 4, this.height - 28).size(150, 20).build());

		// Rows are rebuilt before the saved scroll amounts are set back, so those amounts are
		// applied to filled lists.
		this.refreshLists();
		this.selectedList.setScrollAmount(selectedScroll);
		this.availableList.setScrollAmount(availableScroll);
	}

	@Override
	protected boolean hasUnsavedChanges() {
		// List equality depends on order and on the full entry string, so an amount change also
		// counts as unsaved.
		return !this.selectedIds.equals(this.initialIds);
	}

	private void addPatternRow(int listWidth) {
		EditBox patternBox = this.addRenderableWidget(new EditBox(this.font, 10, this.height - 54, listWidth - 65, 20, Component.translatable("collective.collective.gui.idpattern")));
		patternBox.setMaxLength(Integer.MAX_VALUE);
		patternBox.setHint(this.getHintThatFits(patternBox, Component.translatable("collective.collective.gui.idpattern").withStyle(ChatFormatting.DARK_GRAY)));

		this.addRenderableWidget(new DuskConfigButton(listWidth - 50, this.height - 54, 60, 20, Component.translatable("collective.collective.gui.add"), button -> {
			// Typed text is stripped before adding, and the box is cleared even when addId rejects
			// the text.
			this.addId(patternBox.getValue().strip());
			patternBox.setValue("");
		}));
	}

	private void addFilterButton(int x) {
		Button filterButton = this.addRenderableWidget(new DuskConfigButton(x, 34, 80, 20, this.getFilterLabel(), this::toggleFilter, this::toggleFilter));
		// Without suggestions the filter can't switch to anything, so it is disabled with a
		// tooltip saying a world is needed.
		if (this.suggestedIds.isEmpty()) {
			filterButton.active = false;
			filterButton.setTooltip(Tooltip.create(Component.translatable("collective.collective.gui.worldneeded")));
		}
	}

	private void toggleFilter(Button button) {
		this.showAll = !this.showAll;
		button.setMessage(this.getFilterLabel());

		this.refreshAvailableList();
		this.availableList.setScrollAmount(0);
	}

	private Component getFilterLabel() {
		if (this.showAll) {
			return DuskConfigRegistryIds.getAllLabel(this.entry.registry);
		}

		return DuskConfigRegistryIds.getFilterLabel(this.entry.filter);
	}

	private void refreshLists() {
		this.refreshSelectedList();
		this.refreshAvailableList();
	}

	private void refreshSelectedList() {
		// createAmountBox registers the weight boxes again for the new rows, so the stale ones
		// must go first.
		this.weightBoxes.clear();

		List<DuskConfigIdRow> selectedRows = new ArrayList<>();
		for (String selectedEntry : this.selectedIds) {
			String id = this.getEntryId(selectedEntry);

			// Selected ids that match no registry id under isLoaded are drawn dimmed; matched ones
			// are drawn white (-1).
			int colour = -8355712;
			if (this.isLoaded(id)) {
				colour = -1;
			}

			EditBox amountBox = null;
			if (this.entry.hasIdNumbers()) {
				amountBox = this.createAmountBox(id, new IdAmount(selectedEntry));
			}

			// The remove label reads pendingRemovalId, so rebuilding the rows is what swaps "-"
			// for the confirm mark.
			selectedRows.add(new DuskConfigIdRow(this.getIcon(id), this.getModIcon(id), this.getEffectSprite(id), this.getName(id), id, colour, this.getRemoveLabel(id), button -> this.pressRemove(id), amountBox));
		}

		this.selectedList.setRows(selectedRows);
		this.refreshWeightTooltips();
	}

	private EditBox createAmountBox(String id, IdAmount idAmount) {
		EditBox amountBox = new EditBox(this.font, 0, 0, 44, 20, this.getAmountBoxLabel());
		amountBox.setValue(idAmount.getAmountText());

		if (this.entry.weights) {
			amountBox.setHint(this.getHintThatFits(amountBox, this.getAmountBoxLabel()));
			this.weightBoxes.put(id, amountBox);
		}

		// Invalid text only turns red and leaves the stored entry unchanged. Valid text is written
		// through setAmount and refreshes every share tooltip.
		amountBox.setResponder(text -> {
			if (!this.isValidAmountBoxText(text.strip())) {
				amountBox.setTextColor(-65536);
				return;
			}

			amountBox.setTextColor(-2039584);
			this.setAmount(id, text.strip());
			this.refreshWeightTooltips();
		});

		return amountBox;
	}

	private Component getHintThatFits(EditBox editBox, Component hint) {
		// Cuts the hint to the box's inner width with an ellipsis and keeps the hint's original
		// style.
		String fittedHint = DuskConfigRow.fitLabel(this.font, hint.getString(), editBox.getInnerWidth());
		return Component.literal(fittedHint).withStyle(hint.getStyle());
	}

	private Component getAmountBoxLabel() {
		if (this.entry.weights) {
			return Component.translatable("collective.collective.gui.weight");
		}

		return Component.translatable("collective.collective.gui.amount");
	}

	private boolean isValidAmountBoxText(String text) {
		if (this.entry.weights) {
			return IdAmount.isValidWeightText(text);
		}

		return IdAmount.isValidAmountText(text);
	}

	private void refreshWeightTooltips() {
		if (this.weightBoxes.isEmpty()) {
			return;
		}

		// Each tooltip shows an entry's maximum as a percentage of the sum over all selected
		// entries. For example, maximums 1 and 3 give 25.0 and 75.0. A zero total gives 0 instead
		// of dividing by zero, and Locale.ROOT keeps "." as the decimal mark.
		int totalWeight = 0;
		for (String selectedEntry : this.selectedIds) {
			totalWeight += new IdAmount(selectedEntry).maximum;
		}

		for (String selectedEntry : this.selectedIds) {
			EditBox weightBox = this.weightBoxes.get(this.getEntryId(selectedEntry));
			if (weightBox == null) {
				continue;
			}

			double share = 0;
			if (totalWeight > 0) {
				share = (new IdAmount(selectedEntry).maximum * 100.0D) / totalWeight;
			}

			weightBox.setTooltip(Tooltip.create(Component.translatable("collective.collective.gui.weightshare", String.format(Locale.ROOT, "%.1f", share))));
		}
	}

	private void setAmount(String id, String amountText) {
		// Rebuilds the first entry whose bare id matches, in place, so the order of the list stays
		// the same. If no entry matches, nothing changes.
		for (int i = 0; i < this.selectedIds.size(); i++) {
			if (!this.getEntryId(this.selectedIds.get(i)).equalsIgnoreCase(id)) {
				continue;
			}

			this.selectedIds.set(i, new IdAmount(id + "=" + amountText).toEntry());
			return;
		}
	}

	private String getEntryId(String selectedEntry) {
		// Without id numbers the whole stored string is the id.
		if (!this.entry.hasIdNumbers()) {
			return selectedEntry;
		}

		return IdAmount.getId(selectedEntry);
	}

	private void refreshAvailableList() {
		String search = this.searchBox.getValue().strip().toLowerCase(Locale.ROOT);
		List<String> shownIds = this.suggestedIds;
		if (this.showAll) {
			shownIds = this.registryIds;
		}

		List<DuskConfigIdRow> availableRows = new ArrayList<>();
		for (String id : shownIds) {
			// Selected ids are hidden. The lowercased search is matched against the raw id or the
			// lowercased display name, and an empty search matches every id.
			if (this.isSelected(id) || !(id.contains(search) || this.getName(id).toLowerCase(Locale.ROOT).contains(search))) {
				continue;
			}

			availableRows.add(new DuskConfigIdRow(this.getIcon(id), this.getModIcon(id), this.getEffectSprite(id), this.getName(id), id, -1, Component.literal("+").withStyle(ChatFormatting.GREEN), button -> this.addId(id)));
		}

		this.availableList.setRows(availableRows);
	}

	private boolean isSelected(String id) {
		String comparedId = this.getEntryId(id);

		for (String selectedEntry : this.selectedIds) {
			if (this.getEntryId(selectedEntry).equalsIgnoreCase(comparedId)) {
				return true;
			}
		}

		return false;
	}

	private boolean isLoaded(String id) {
		// True when ConfigFunctions.isInIdList accepts the id against at least one registry id.
		// The answer is cached per id.
		return this.loadedIds.computeIfAbsent(id, loadedId -> {
			for (String registryId : this.registryIds) {
				if (ConfigFunctions.isInIdList(loadedId, registryId)) {
					return true;
				}
			}

			return false;
		});
	}

	private ItemStack getIcon(String id) {
		return this.icons.computeIfAbsent(id, iconId -> DuskConfigRegistryIds.getIcon(this.entry.registry, iconId));
	}

	private DuskConfigModIcons getModIcon(String id) {
		// Mod icons exist only for the "mod" registry; other registries get null.
		if (!this.entry.registry.equals("mod")) {
			return null;
		}

		return DuskConfigModIcons.getIcon(id);
	}

	private TextureAtlasSprite getEffectSprite(String id) {
		return DuskConfigRegistryIds.getEffectSprite(this.entry.registry, id);
	}

	private String getName(String id) {
		return this.names.computeIfAbsent(id, nameId -> DuskConfigRegistryIds.getName(this.entry.registry, nameId));
	}

	private void addId(String id) {
		// Empty text and ids already selected are ignored.
		if (id.isEmpty() || this.isSelected(id)) {
			return;
		}

		// In single mode a wildcard pattern is refused, and a new id replaces the whole current
		// selection instead of being appended.
		if (this.entry.single) {
			if (id.contains("*")) {
				return;
			}

			this.selectedIds.clear();
		}

		// With id numbers the id is stored in IdAmount's entry form rather than as bare text.
		if (this.entry.hasIdNumbers()) {
			this.selectedIds.add(new IdAmount(id).toEntry());
		} else {
			this.selectedIds.add(id);
		}

		this.refreshLists();
	}

	private Component getRemoveLabel(String id) {
		if (id.equals(this.pendingRemovalId)) {
			return Component.literal("✔").withStyle(ChatFormatting.RED);
		}

		return Component.literal("-").withStyle(ChatFormatting.RED);
	}

	private void pressRemove(String id) {
		// The second press on the armed id removes it. A press on any other id moves the pending
		// mark to that id and only redraws the labels.
		if (id.equals(this.pendingRemovalId)) {
			this.pendingRemovalId = null;
			this.removeId(id);
			return;
		}

		this.pendingRemovalId = id;
		this.refreshSelectedList();
	}

	private void removeId(String id) {
		// Removes every entry with this bare id, ignoring case, then rebuilds both columns so the
		// id reappears on the right.
		this.selectedIds.removeIf(selectedEntry -> this.getEntryId(selectedEntry).equalsIgnoreCase(id));
		this.refreshLists();
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		String pendingBeforeClick = this.pendingRemovalId;

		boolean handled;
		// Right-clicking the search box clears it. setValue runs the responder, which refilters
		// the right column.
		if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && this.searchBox.isMouseOver(mouseX, mouseY)) {
			this.searchBox.setValue("");
			handled = true;
		} else {
			handled = super.mouseClicked(mouseX, mouseY, button);
		}

		// If the click left the pending id unchanged, it landed somewhere other than a remove
		// button, so the pending removal is cancelled. A confirming click has already nulled the
		// pending id, and arming another id has changed it, so neither is undone here.
		if (pendingBeforeClick != null && pendingBeforeClick.equals(this.pendingRemovalId)) {
			this.pendingRemovalId = null;
			this.refreshSelectedList();
		}

		return handled;
	}

	@Override
	public void onClose() {
		this.minecraft.setScreen(this.parent);
	}

	@Override
	public void renderBackground(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// The panorama is drawn only when no world is loaded; the blur is drawn in both cases.
		if (this.minecraft.level == null) {
			this.renderPanorama(guiGraphics, partialTick);
		}

		this.renderBlurredBackground(partialTick);
	}

	@Override
	public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);

		this.selectedList.render(guiGraphics, mouseX, mouseY, partialTick);
		this.availableList.render(guiGraphics, mouseX, mouseY, partialTick);

		guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 12, 0xFFFFFFFF);
		guiGraphics.drawString(this.font, Component.translatable("pack.selected.title").append(" (" + this.selectedIds.size() + ")"), 12, 40, 0xFFA0A0A0);

		// At most one notice is shown, checked in this order. An empty registry that needs a world
		// gets the notice in the right column. With no world, no world-creation registries and a
		// cached list, the cached-list notice is shown. With no world, a filter and no
		// suggestions, the world-needed notice goes at the top.
		if (this.registryIds.isEmpty() && DuskConfigRegistryIds.needsWorld(this.entry.registry)) {
			this.renderWorldNeededNotice(guiGraphics);
		} else if (this.minecraft.level == null && DuskConfigRegistryIds.worldCreationRegistries == null && this.isShowingCachedList()) {
			this.renderTopNotice(guiGraphics, Component.translatable("collective.collective.gui.cachedlist"));
		} else if (this.minecraft.level == null && !this.entry.filter.isEmpty() && this.suggestedIds.isEmpty()) {
			this.renderTopNotice(guiGraphics, Component.translatable("collective.collective.gui.worldneeded"));
		}
	}

	private boolean isShowingCachedList() {
		// A cached list applies to registries that need a world but are not built in.
		return DuskConfigRegistryIds.needsWorld(this.entry.registry) && !DuskConfigRegistryIds.isBuiltInRegistry(this.entry.registry);
	}

	private void renderTopNotice(GuiGraphics guiGraphics, Component notice) {
		// The 0.75 scale is pushed and popped so it affects only this string, centred at y=23.
		guiGraphics.pose().pushPose();
		guiGraphics.pose().translate(this.width / 2.0F, 23, 0);
		guiGraphics.pose().scale(0.75F, 0.75F, 1.0F);
		guiGraphics.drawCenteredString(this.font, notice, 0, 0, 0xFFFFAA00);
		guiGraphics.pose().popPose();
	}

	private void renderWorldNeededNotice(GuiGraphics guiGraphics) {
		int noticeX = this.width / 2 + 15;
		int noticeY = 70;
		int noticeWidth = this.width / 2 - 35;

		// The notice is wrapped to the right column's width, and each line is drawn 2 px below the
		// last.
		for (FormattedCharSequence noticeLine : this.font.split(Component.translatable("collective.collective.gui.worldneeded"), noticeWidth)) {
			guiGraphics.drawString(this.font, noticeLine, noticeX, noticeY, 0xFFA0A0A0);
			noticeY += this.font.lineHeight + 2;
		}
	}

}
