package com.fenveza.collective_common_neoforge.config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * One config setting, backed by a public static field marked with @DuskConfig.Entry. The value
 * lives in the field itself, and the field's value at registration is the default.
 */
public class DuskConfigEntry {
	public final List<String> description;
	/** The registry the ids come from, "" when none. */
	public final String registry;
	/** The tag name the registry editor suggests ids from, "" when none. */
	public final String filter;
	public final boolean single;
	public final boolean weights;

	private final Field field;
	private final DuskConfig.Entry annotation;
	private final Object defaultValue;
	private final double min;
	private final double max;

	DuskConfigEntry(Field field, DuskConfig.Entry annotation) {
		this.field = field;
		this.annotation = annotation;
		this.description = List.of(annotation.description());
		this.registry = annotation.registry();
		this.filter = annotation.filter();
		this.single = annotation.single();
		this.weights = annotation.weights();

		// The field is public, but the class declaring it may not be.
		field.trySetAccessible();

		// setValue copies lists, so later changes to the field's list leave the default alone.
		this.defaultValue = copy(this.getValue());

		// A chat colour is an id from 0 to 15.
		this.min = this.isChatColour() ? 0 : annotation.min();
		this.max = this.isChatColour() ? 15 : annotation.max();
	}

	private static Object copy(Object value) {
		if (value instanceof List<?> list) {
			return new ArrayList<>(list);
		}
		return value;
	}

	public String getName() {
		return this.field.getName();
	}

	/** The field name split into words, for example "maxMobCount" becomes "Max mob count". */
	public String getDisplayName() {
		return StringUtils.capitalize(this.getName().replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ").toLowerCase(Locale.ROOT));
	}

	public Object getValue() {
		try {
			return this.field.get(null);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public void setValue(Object value) {
		try {
			this.field.set(null, copy(value));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The value as one line of text. List items are joined with ", ". */
	public String getText() {
		if (this.getValue() instanceof List<?> list) {
			return list.stream().map(String::valueOf).collect(Collectors.joining(", "));
		}
		return String.valueOf(this.getValue());
	}

	/**
	 * The value for a text box's text: an Integer for int fields, a Double for double fields and the
	 * text itself otherwise. Null when the text is malformed or outside the inclusive range.
	 */
	public Object getValueFromText(String text) {
		Class<?> type = this.field.getType();
		if (type != int.class && type != double.class) {
			return text;
		}

		double number;
		try {
			if (type == int.class) {
				number = Integer.parseInt(text.strip());
			} else {
				number = Double.parseDouble(text.strip());
			}
		} catch (NumberFormatException e) {
			return null;
		}

		// NaN and the infinities are no settings.
		if (!Double.isFinite(number) || number < this.min || number > this.max) {
			return null;
		}

		if (type == int.class) {
			return (int) number;
		}
		return number;
	}

	public boolean isDefault() {
		return Objects.equals(this.getValue(), this.defaultValue);
	}

	public void resetValue() {
		this.setValue(this.defaultValue);
	}

	public boolean isBoolean() {
		return this.field.getType() == boolean.class;
	}

	/** A String field that is not an rgb colour. */
	public boolean isText() {
		return this.field.getType() == String.class && !this.annotation.rgb();
	}

	/** A List<String> field without a registry, edited as lines of text. */
	public boolean isList() {
		return this.field.getType() == List.class && this.registry.isEmpty();
	}

	public String getListLines() {
		return String.join("\n", this.getIdList());
	}

	/** One item a line. Lines are stripped and blank lines dropped. */
	public void setListFromLines(String lines) {
		this.setValue(lines.lines().map(String::strip).filter(line -> !line.isEmpty()).toList());
	}

	public boolean hasOptions() {
		return this.field.getType().isEnum();
	}

	public Object getOption() {
		return this.getValue();
	}

	public void setOption(Object option) {
		this.setValue(option);
	}

	/** The next constant, wrapping from the last to the first. */
	public Object getNextOption() {
		return this.getOffsetOption(1);
	}

	/** The previous constant, wrapping from the first to the last. */
	public Object getPreviousOption() {
		return this.getOffsetOption(-1);
	}

	private Object getOffsetOption(int offset) {
		Object[] options = this.field.getType().getEnumConstants();
		// Adding the length keeps the remainder positive when stepping back from the first.
		return options[(((Enum<?>) this.getValue()).ordinal() + offset + options.length) % options.length];
	}

	/** The constant's name as words, for example VERY_HARD becomes "Very Hard". */
	public String getOptionLabel(Object option) {
		return Arrays.stream(((Enum<?>) option).name().toLowerCase(Locale.ROOT).split("_")).filter(word -> !word.isEmpty()).map(StringUtils::capitalize).collect(Collectors.joining(" "));
	}

	public boolean isChatColour() {
		return this.field.getType() == int.class && this.annotation.chatColour();
	}

	public boolean isRgb() {
		return this.field.getType() == String.class && this.annotation.rgb();
	}

	/** The "r,g,b" text as 0xRRGGBB, or 0 when the text is malformed. */
	public int getRgbColour() {
		String[] parts = this.getText().split(",", -1);
		if (parts.length != 3) {
			return 0;
		}

		int colour = 0;
		for (String part : parts) {
			int component;
			try {
				component = Integer.parseInt(part.strip());
			} catch (NumberFormatException e) {
				return 0;
			}

			if (component < 0 || component > 255) {
				return 0;
			}
			colour = (colour << 8) | component;
		}
		return colour;
	}

	/** A numeric field with min or max set. */
	public boolean hasRange() {
		return this.getValue() instanceof Number && (this.annotation.min() != Double.NEGATIVE_INFINITY || this.annotation.max() != Double.POSITIVE_INFINITY);
	}

	public String getMinText() {
		return this.getBoundText(this.min);
	}

	public String getMaxText() {
		return this.getBoundText(this.max);
	}

	/** Ints are shown as ints, and a bound that is not set as an infinity sign. */
	private String getBoundText(double bound) {
		if (Double.isInfinite(bound)) {
			return bound < 0 ? "-∞" : "∞";
		}

		if (this.field.getType() == int.class) {
			return String.valueOf((long) bound);
		}
		return String.valueOf(bound);
	}

	public boolean hasRegistry() {
		return this.field.getType() == List.class && !this.registry.isEmpty();
	}

	/** A copy of the list value. */
	@SuppressWarnings("unchecked")
	public List<String> getIdList() {
		return new ArrayList<>((List<String>) this.getValue());
	}

	public void setIdList(List<String> idList) {
		this.setValue(idList);
	}

	/** Amounts or weights are set: the ids carry numbers, as "id=amount" text. */
	public boolean hasIdNumbers() {
		return this.annotation.amounts() || this.weights;
	}
}
