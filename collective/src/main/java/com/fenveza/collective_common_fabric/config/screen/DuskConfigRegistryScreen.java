/*
 * Lets the user edit an entry's ID list by moving IDs between a selected list on the left and an
 * available list on the right, both filled from the entry's registry. selectedIds is the working
 * copy. Every add, remove or amount edit changes it and then rebuilds rows through refreshLists or
 * refreshSelectedList. The entry itself is only written when the done button calls setIdList. The
 * search box and filter button narrow the available list, and the pattern box adds typed IDs.
 * Removal takes two presses, and method_25402 drops a pending removal on any other click.
 */
package com.fenveza.collective_common_fabric.config.screen;

import com.fenveza.collective_common_fabric.config.DuskConfigEntry;
import com.fenveza.collective_common_fabric.functions.ConfigFunctions;
import com.fenveza.collective_common_fabric.objects.IdAmount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1058;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5481;
import net.minecraft.class_7919;

import org.jetbrains.annotations.NotNull;

public class DuskConfigRegistryScreen extends DuskConfigBaseScreen {

    private final class_437 parent;
    private final DuskConfigEntry entry;

    /**
     * Working list in display order. When the entry has ID numbers, each element is an IdAmount
     * entry string that carries the amount, so IDs must be compared through getEntryId rather than
     * by plain equality.
     */
    private final List<String> selectedIds = new ArrayList<>();
    /**
     * Snapshot taken after the constructor's deduplication. hasUnsavedChanges compares against it.
     */
    private final List<String> initialIds;
    private final java.util.List<String> registryIds;
    private final java.util.List<String> suggestedIds;
    /**
     * Per-ID caches for icons, names and loaded state, filled lazily by getIcon, getName and
     * isLoaded. Nothing in this class clears them, so each value is computed once per screen.
     */
    private final HashMap<String, class_1799> icons = new HashMap<>();
    private final HashMap<String, String> names = new HashMap<>();
    private final HashMap<String, Boolean> loadedIds = new HashMap<>();
    private DuskConfigIdList selectedList;
    private DuskConfigIdList availableList;
    private class_342 searchBox;
    /**
     * Holds only weight boxes, keyed by bare ID, so refreshWeightTooltips can find a row's box. It
     * is cleared on every refreshSelectedList because the boxes are recreated there.
     */
    private final HashMap<String, class_342> weightBoxes = new HashMap<>();

    /**
     * True lists every registry ID as available; false lists only suggestedIds.
     */
    private boolean showAll;

    /**
     * ID whose remove button has been pressed once and is waiting for a confirming second press;
     * null when there is none.
     */
    private String pendingRemovalId = null;

    /**
     * Last search text, kept so that when method_25426 builds a new search box it can be filled
     * with it again.
     */
    private String search = "";

    public DuskConfigRegistryScreen(class_437 parent, DuskConfigEntry entry) {
        super(class_2561.method_43470(entry.getDisplayName()));
        this.parent = parent;
        this.entry = entry;

        // Drops any stored entry whose ID matches an earlier one, ignoring case, because
        // isSelected checks against what has been added so far. For example, "a=2" followed by
        // "a=3" keeps only the first when the entry has numbers.
        for (String id : entry.getIdList()) {
            if (!this.isSelected(id)) {
                this.selectedIds.add(id);
            }
        }
        this.initialIds = new ArrayList<>(this.selectedIds);

        this.registryIds = DuskConfigRegistryIds.getIds(entry.registry);
        this.suggestedIds = DuskConfigRegistryIds.getSuggestedIds(entry.registry, entry.filter);
        // With no suggestions, the filtered view would be empty, so the screen starts in show-all
        // mode.
        this.showAll = this.suggestedIds.isEmpty();
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        // Each list takes half the width minus margins. For example, width 400 gives listWidth
        // 185, with the left list at x 10 and the right list at x 205. The 122 subtracted from the
        // height leaves room for the top and bottom rows.
        int listWidth = this.field_22789 / 2 - 15;
        int listHeight = this.field_22790 - 122;

        // Values read from the previous lists, if there are any, are passed back to method_25307
        // once the new lists have rows, so rebuilding doesn't reset the lists' positions.
        double selectedScroll = 0;
        double availableScroll = 0;
        if (this.selectedList != null) {
            selectedScroll = this.selectedList.method_25341();
            availableScroll = this.availableList.method_25341();
        }

        this.selectedList = this.method_25429(new DuskConfigIdList(this.field_22787, 10, 58, listWidth, listHeight));
        this.availableList = this.method_25429(new DuskConfigIdList(this.field_22787, this.field_22789 / 2 + 5, 58, listWidth, listHeight));

        int searchWidth = listWidth;
        if (!this.entry.filter.isEmpty()) {
            // The 84 pixels go to the 80-wide filter button plus a 4-pixel gap.
            searchWidth -= 84;

            this.addFilterButton(this.field_22789 / 2 + 5 + searchWidth + 4);
        }
        this.searchBox = this.method_37063(new class_342(this.field_22793, this.field_22789 / 2 + 5, 34, searchWidth, 20, class_2561.method_43471("gui.recipebook.search_hint")));
        this.searchBox.method_47404(class_2561.method_43471("gui.recipebook.search_hint").method_27692(class_124.field_1063));
        this.searchBox.method_1852(this.search);
        // Typing stores the text, refilters the available list and sets that list's position back
        // to 0.
        this.searchBox.method_1863(search -> {
            this.search = search;

            this.refreshAvailableList();
            this.availableList.method_25307(0);
        });

        // The mod registry gets no pattern row.
        if (!this.entry.registry.equals("mod")) {
            this.addPatternRow(listWidth);
        }

        this.addCancelButton(this.field_22789 / 2 - 154, this.field_22790 - 28);

        this.method_37063(class_4185.method_46430(class_5244.field_24334, (button) -> {
            // Passes selectedIds to the entry before method_25419 switches back to the parent
            // screen.
            this.entry.setIdList(this.selectedIds);
            this.method_25419();
        }).method_46433(this.field_22789 / 2 + 4, this.field_22790 - 28).method_46437(150, 20).method_46431());

        // Rows are filled before the saved positions are reapplied, so the positions apply to the
        // new content.
        this.refreshLists();
        this.selectedList.method_25307(selectedScroll);
        this.availableList.method_25307(availableScroll);
    }

    @Override
    protected boolean hasUnsavedChanges() {
        // List equality depends on order and exact strings, so an addition, removal or changed
        // amount counts until the list matches the snapshot again.
        return !this.selectedIds.equals(this.initialIds);
    }

    private void addPatternRow(int listWidth) {
        class_342 patternBox = this.method_37063(new class_342(this.field_22793, 10, this.field_22790 - 54, listWidth - 65, 20,
                class_2561.method_43471("collective.collective.gui.idpattern")));
        patternBox.method_1880(Integer.MAX_VALUE);

        patternBox.method_47404(this.getHintThatFits(patternBox, class_2561.method_43471("collective.collective.gui.idpattern")
                .method_27692(class_124.field_1063)));

        this.method_37063(new DuskConfigButton(listWidth - 50, this.field_22790 - 54, 60, 20,
                class_2561.method_43471("collective.collective.gui.add"), (button) -> {
            // addId ignores empty text, already selected IDs and, in single mode, text containing
            // '*'. The box is cleared either way.
            this.addId(patternBox.method_1882().strip());

            patternBox.method_1852("");
        }));
    }

    private void addFilterButton(int x) {
        class_4185 filterButton = this.method_37063(new DuskConfigButton(x, 34, 80, 20,
                this.getFilterLabel(), this::toggleFilter, this::toggleFilter));
        // Without suggestions there is nothing to filter to, so the button is disabled
        // (field_22763 false) and shows the worldneeded tooltip.
        if (this.suggestedIds.isEmpty()) {
            filterButton.field_22763 = false;
            filterButton.method_47400(class_7919.method_47407(class_2561.method_43471("collective.collective.gui.worldneeded")));
        }
    }

    private void toggleFilter(class_4185 button) {
        this.showAll = !this.showAll;

        button.method_25355(this.getFilterLabel());

        // The shown IDs change, so the available list's position is set back to 0.
        this.refreshAvailableList();
        this.availableList.method_25307(0);
    }

    private class_2561 getFilterLabel() {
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
        this.weightBoxes.clear();

        List<DuskConfigIdRow> selectedRows = new ArrayList<>();
        for (String selectedEntry : this.selectedIds) {
            String id = this.getEntryId(selectedEntry);

            // Grey marks IDs or patterns that match no ID in the registry list; white marks those
            // that match.
            int colour = 0xFF808080;
            if (this.isLoaded(id)) {
                colour = 0xFFFFFFFF;
            }

            class_342 amountBox = null;
            if (this.entry.hasIdNumbers()) {
                // The box starts with the amount parsed from the stored entry string.
                amountBox = this.createAmountBox(id, new IdAmount(selectedEntry));
            }

            // The remove callback captures the bare ID, which pressRemove and removeId then match
            // against entries.
            selectedRows.add(new DuskConfigIdRow(this.getIcon(id), this.getModIcon(id), this.getEffectSprite(id), this.getName(id), id,
                    colour, this.getRemoveLabel(id), (button) -> this.pressRemove(id), amountBox));
        }

        this.selectedList.setRows(selectedRows);

        this.refreshWeightTooltips();
    }

    private class_342 createAmountBox(String id, IdAmount idAmount) {
        class_342 amountBox = new class_342(this.field_22793, 0, 0, 44, 20, this.getAmountBoxLabel());
        amountBox.method_1852(idAmount.getAmountText());

        // Only weight boxes get a fitted hint and are tracked, because only weights have share
        // tooltips.
        if (this.entry.weights) {
            amountBox.method_47404(this.getHintThatFits(amountBox, this.getAmountBoxLabel()));

            this.weightBoxes.put(id, amountBox);
        }
        // Invalid text turns the box red and leaves selectedIds untouched. Valid text is stored at
        // once and all shares are recomputed.
        amountBox.method_1863(text -> {
            if (!this.isValidAmountBoxText(text.strip())) {
                amountBox.method_1868(0xFFFF0000);
                return;
            }

            amountBox.method_1868(0xFFE0E0E0);
            this.setAmount(id, text.strip());

            this.refreshWeightTooltips();
        });
        return amountBox;
    }

    /**
     * Shortens the hint to the width given by method_1859 with a trailing "..." and keeps the
     * hint's style, so a long translation stays inside the box.
     */
    private class_2561 getHintThatFits(class_342 editBox, class_2561 hint) {
        String fittedHint = DuskConfigRow.fitLabel(this.field_22793, hint.getString(), editBox.method_1859());
        return class_2561.method_43470(fittedHint).method_27696(hint.method_10866());
    }

    private class_2561 getAmountBoxLabel() {
        if (this.entry.weights) {
            return class_2561.method_43471("collective.collective.gui.weight");
        }
        return class_2561.method_43471("collective.collective.gui.amount");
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

        // Sums maximum over all selected entries, then gives each tracked box its entry's share to
        // one decimal place. For example, weights 1 and 3 show 25.0 and 75.0. A total of 0 shows
        // 0.0 instead of dividing by zero.
        int totalWeight = 0;
        for (String selectedEntry : this.selectedIds) {
            totalWeight += new IdAmount(selectedEntry).maximum;
        }

        for (String selectedEntry : this.selectedIds) {
            class_342 weightBox = this.weightBoxes.get(this.getEntryId(selectedEntry));
            if (weightBox == null) {
                continue;
            }

            double share = 0;
            if (totalWeight > 0) {
                share = new IdAmount(selectedEntry).maximum * 100.0 / totalWeight;
            }
            weightBox.method_47400(class_7919.method_47407(class_2561.method_43469("collective.collective.gui.weightshare", String.format(Locale.ROOT, "%.1f", share))));
        }
    }

    private void setAmount(String id, String amountText) {
        // Rewrites only the first entry whose ID matches, ignoring case. It builds a string such
        // as "a:b=5" from the ID and the text and stores what IdAmount.toEntry makes of it.
        for (int i = 0; i < this.selectedIds.size(); i++) {
            if (this.getEntryId(this.selectedIds.get(i)).equalsIgnoreCase(id)) {
                this.selectedIds.set(i, new IdAmount(id + "=" + amountText).toEntry());
                return;
            }
        }
    }

    private String getEntryId(String selectedEntry) {
        // Without ID numbers the whole string is the ID; otherwise IdAmount.getId takes the ID
        // part.
        if (!this.entry.hasIdNumbers()) {
            return selectedEntry;
        }
        return IdAmount.getId(selectedEntry);
    }

    private void refreshAvailableList() {
        // The search is lowercased. Registry IDs are matched as stored, while names are lowercased
        // first. An empty search matches every ID.
        String search = this.searchBox.method_1882().strip().toLowerCase(Locale.ROOT);

        java.util.List<String> shownIds = this.suggestedIds;
        if (this.showAll) {
            shownIds = this.registryIds;
        }

        List<DuskConfigIdRow> availableRows = new ArrayList<>();
        for (String id : shownIds) {
            // Selected IDs are left out, so an ID appears in only one of the two lists at a time.
            if (!this.isSelected(id)) {
                if (id.contains(search) || this.getName(id).toLowerCase(Locale.ROOT).contains(search)) {
                    availableRows.add(new DuskConfigIdRow(this.getIcon(id), this.getModIcon(id), this.getEffectSprite(id), this.getName(id), id,
                            0xFFFFFFFF, class_2561.method_43470("+").method_27692(class_124.field_1060), (button) -> this.addId(id)));
                }
            }
        }

        this.availableList.setRows(availableRows);
    }

    private boolean isSelected(String id) {
        // The argument goes through getEntryId too, so with numbers "a=3" counts as selected when
        // "a=1" is. Matching ignores case.
        String comparedId = this.getEntryId(id);

        for (String selectedEntry : this.selectedIds) {
            if (this.getEntryId(selectedEntry).equalsIgnoreCase(comparedId)) {
                return true;
            }
        }
        return false;
    }

    private boolean isLoaded(String id) {
        // True when ConfigFunctions.isInIdList(id, registryId) holds for some registry ID. The
        // result is cached in loadedIds.
        return this.loadedIds.computeIfAbsent(id, loadedId -> {
            for (String registryId : this.registryIds) {
                if (ConfigFunctions.isInIdList(loadedId, registryId)) {
                    return true;
                }
            }
            return false;
        });
    }

    private class_1799 getIcon(String id) {
        return this.icons.computeIfAbsent(id, itemId -> DuskConfigRegistryIds.getIcon(this.entry.registry, itemId));
    }

    private DuskConfigModIcons getModIcon(String id) {
        // Mod icons only exist for the mod registry; other registries get null.
        if (!this.entry.registry.equals("mod")) {
            return null;
        }
        return DuskConfigModIcons.getIcon(id);
    }

    private class_1058 getEffectSprite(String id) {
        return DuskConfigRegistryIds.getEffectSprite(this.entry.registry, id);
    }

    private String getName(String id) {
        return this.names.computeIfAbsent(id, itemId -> DuskConfigRegistryIds.getName(this.entry.registry, itemId));
    }

    private void addId(String id) {
        if (id.isEmpty() || this.isSelected(id)) {
            return;
        }

        // Single-value entries reject patterns and replace the current choice, so adding always
        // leaves exactly one element.
        if (this.entry.single) {
            if (id.contains("*")) {
                return;
            }

            this.selectedIds.clear();
        }

        // New entries go through IdAmount so they have the same form that getEntryId and setAmount
        // parse.
        if (this.entry.hasIdNumbers()) {
            this.selectedIds.add(new IdAmount(id).toEntry());
        }
        else {
            this.selectedIds.add(id);
        }

        this.refreshLists();
    }

    private class_2561 getRemoveLabel(String id) {
        if (id.equals(this.pendingRemovalId)) {
            return class_2561.method_43470("✔").method_27692(class_124.field_1061);
        }
        return class_2561.method_43470("-").method_27692(class_124.field_1061);
    }

    /**
     * The first press marks the ID and rebuilds the selected rows so its button shows a tick; a
     * second press on the same ID removes it. Pressing another row's button moves the mark there.
     */
    private void pressRemove(String id) {
        if (id.equals(this.pendingRemovalId)) {
            this.pendingRemovalId = null;
            this.removeId(id);
            return;
        }

        this.pendingRemovalId = id;
        this.refreshSelectedList();
    }

    private void removeId(String id) {
        // Removes every entry whose ID matches, ignoring case, then rebuilds both lists so the ID
        // reappears as available.
        this.selectedIds.removeIf(selectedEntry -> this.getEntryId(selectedEntry).equalsIgnoreCase(id));
        this.refreshLists();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // The mark is recorded before handling because pressing a remove button changes
        // pendingRemovalId. If the value is still the same afterwards, the click neither confirmed
        // it (which sets null) nor marked another row.
        String pendingBeforeClick = this.pendingRemovalId;
        boolean handled;

        // Right-clicking the search box clears it.
        if (button == 1 && this.searchBox.method_25405(mouseX, mouseY)) {
            this.searchBox.method_1852("");
            handled = true;
        }
        else {
            handled = super.method_25402(mouseX, mouseY, button);
        }

        // Any click that doesn't confirm a pending removal cancels it.
        if (pendingBeforeClick != null && pendingBeforeClick.equals(this.pendingRemovalId)) {
            this.pendingRemovalId = null;
            this.refreshSelectedList();
        }

        return handled;
    }

    @Override
    public void method_25419() {
        // Only switches back to the parent screen; it doesn't write selectedIds to the entry.
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public void method_25420(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (this.field_22787.field_1687 == null) {
            this.method_57728(guiGraphics, partialTick);
        }
        this.method_57734(partialTick);
    }

    @Override
    public void method_25394(@NotNull class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        this.selectedList.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        this.availableList.method_25394(guiGraphics, mouseX, mouseY, partialTick);

        guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 12, 0xFFFFFFFF);

        // The selected header shows the current count, for example "(3)".
        guiGraphics.method_27535(this.field_22793, class_2561.method_43471("pack.selected.title")
                .method_27693(" (" + this.selectedIds.size() + ")"), 12, 40, 0xFFA0A0A0);

        // At most one notice is drawn, checked in this order: an empty registry list that needs a
        // world; a cached list shown with field_1687 and worldCreationRegistries both null; then a
        // filtered entry with no suggestions.
        if (this.registryIds.isEmpty() && DuskConfigRegistryIds.needsWorld(this.entry.registry)) {
            this.renderWorldNeededNotice(guiGraphics);
        }
        else if (this.field_22787.field_1687 == null && DuskConfigRegistryIds.worldCreationRegistries == null && this.isShowingCachedList()) {
            this.renderTopNotice(guiGraphics, class_2561.method_43471("collective.collective.gui.cachedlist"));
        }
        else if (this.field_22787.field_1687 == null && !this.entry.filter.isEmpty() && this.suggestedIds.isEmpty()) {
            this.renderTopNotice(guiGraphics, class_2561.method_43471("collective.collective.gui.worldneeded"));
        }
    }

    private boolean isShowingCachedList() {
        // Used for the cachedlist notice: true for registries that need a world and are not built
        // in.
        return DuskConfigRegistryIds.needsWorld(this.entry.registry)
                && !DuskConfigRegistryIds.isBuiltInRegistry(this.entry.registry);
    }

    private void renderTopNotice(class_332 guiGraphics, class_2561 notice) {
        // The text is moved to x width/2, y 23 and scaled by 0.75, so it is drawn at 0,0. The
        // transform is undone at the end so later drawing isn't affected.
        guiGraphics.method_51448().method_22903();
        guiGraphics.method_51448().method_46416(this.field_22789 / 2.0F, 23, 0);
        guiGraphics.method_51448().method_22905(0.75F, 0.75F, 1.0F);
        guiGraphics.method_27534(this.field_22793, notice, 0, 0, 0xFFFFAA00);
        guiGraphics.method_51448().method_22909();
    }

    private void renderWorldNeededNotice(class_332 guiGraphics) {
        // Wraps the notice to the right list's inner width and steps each line down by the font
        // height plus 2. For example, width 400 gives x 215 and a wrap width of 165.
        int x = this.field_22789 / 2 + 15;
        int y = 70;
        int width = this.field_22789 / 2 - 35;
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43471("collective.collective.gui.worldneeded"), width)) {
            guiGraphics.method_35720(this.field_22793, line, x, y, 0xFFA0A0A0);
            y += this.field_22793.field_2000 + 2;
        }
    }
}
