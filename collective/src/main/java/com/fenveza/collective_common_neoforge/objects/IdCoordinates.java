/*
 * Turns entries with an optional id before the last '=' and three '|'-separated integers into an
 * id and a BlockPos, and back through toEntry; coordinates are checked by regex before IdBounds
 * splits them.
 */
package com.fenveza.collective_common_neoforge.objects;

import java.util.List;

import net.minecraft.core.BlockPos;

public class IdCoordinates {

	public final String id;
	public final BlockPos pos;

	// Parses entries of the form "id=x|y|z" or just "x|y|z"; invalid coordinates become the origin.
	public IdCoordinates(String entry) {
		String strippedEntry = entry.strip();

		String coordinatesText = strippedEntry;
		// lastIndexOf lets an id contain '=': "a=b=1|2|3" gives id "a=b".
		int separatorIndex = strippedEntry.lastIndexOf('=');
		if (separatorIndex == -1) {
			// With no '=', the id stays empty and toEntry writes only coordinates.
			this.id = "";
		} else {
			this.id = strippedEntry.substring(0, separatorIndex).strip();
			coordinatesText = strippedEntry.substring(separatorIndex + 1).strip();
		}

		this.pos = parsePos(coordinatesText);
	}

	public static String getId(String entry) {
		return new IdCoordinates(entry).id;
	}

	public static boolean isValidCoordinatesText(String coordinatesText) {
		// Nine digits at most per part, so Integer.parseInt cannot overflow; spaces around '|' are
		// accepted.
		return coordinatesText.strip().matches("-?\\d{1,9}\\s*\\|\\s*-?\\d{1,9}\\s*\\|\\s*-?\\d{1,9}");
	}

	public static String getCoordinatesText(BlockPos pos) {
		return IdBounds.joinParts(List.of(String.valueOf(pos.getX()), String.valueOf(pos.getY()), String.valueOf(pos.getZ())));
	}

	public String toEntry() {
		if (this.id.isEmpty()) {
			return getCoordinatesText(this.pos);
		}

		return this.id + "=" + getCoordinatesText(this.pos);
	}

	private static BlockPos parsePos(String coordinatesText) {
		// Text that fails the pattern yields BlockPos.ZERO instead of throwing.
		if (!isValidCoordinatesText(coordinatesText)) {
			return BlockPos.ZERO;
		}

		String[] parts = IdBounds.splitParts(coordinatesText);
		return new BlockPos(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
	}
}
