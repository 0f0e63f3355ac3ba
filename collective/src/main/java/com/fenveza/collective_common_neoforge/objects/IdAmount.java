/*
 * Turns entries of the form "id" or "id=amount" into an id and a minimum and maximum, and back
 * through toEntry. An amount is a whole number or a range "min|max"; a weight is one whole number.
 */
package com.fenveza.collective_common_neoforge.objects;

import java.util.List;

public class IdAmount {

	public final String id;
	public final int minimum;
	// The range's upper end, or the number itself.
	public final int maximum;

	// A missing or invalid amount means 1.
	public IdAmount(String entry) {
		String strippedEntry = entry.strip();

		String amountText = "";
		// lastIndexOf lets an id contain '=': "a=b=5" gives id "a=b".
		int separatorIndex = strippedEntry.lastIndexOf('=');
		if (separatorIndex == -1) {
			this.id = strippedEntry;
		} else {
			this.id = strippedEntry.substring(0, separatorIndex).strip();
			amountText = strippedEntry.substring(separatorIndex + 1).strip();
		}

		if (!isValidAmountText(amountText)) {
			this.minimum = 1;
			this.maximum = 1;
			return;
		}

		// A plain number has one part, so minimum and maximum read the same part.
		String[] parts = IdBounds.splitParts(amountText);
		this.minimum = Integer.parseInt(parts[0]);
		this.maximum = Integer.parseInt(parts[parts.length - 1]);
	}

	public static String getId(String entry) {
		return new IdAmount(entry).id;
	}

	// Nine digits at most per part, so Integer.parseInt cannot overflow; blanks fail the pattern.
	public static boolean isValidAmountText(String text) {
		String strippedText = text.strip();
		if (isValidWeightText(strippedText)) {
			return true;
		}

		if (!strippedText.matches("\\d{1,9}\\s*\\|\\s*\\d{1,9}")) {
			return false;
		}

		String[] parts = IdBounds.splitParts(strippedText);
		return Integer.parseInt(parts[0]) <= Integer.parseInt(parts[1]);
	}

	public static boolean isValidWeightText(String text) {
		return text.strip().matches("\\d{1,9}");
	}

	// The text the amount box shows: "5", or "2|6" for a range.
	public String getAmountText() {
		if (this.minimum == this.maximum) {
			return String.valueOf(this.maximum);
		}

		return IdBounds.joinParts(List.of(String.valueOf(this.minimum), String.valueOf(this.maximum)));
	}

	public String toEntry() {
		return this.id + "=" + this.getAmountText();
	}
}
