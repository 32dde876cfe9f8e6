package app.observers;

public final class AttributeIds {
    /**
     * These are literal ints, so they do not follow changes to generated resource ids.
     */
    public static final int[] colorAttrIds = new int[] {2130903417, 2130903418};
    public static final int[] dividerAttrIds = new int[] {2130903169};
    public static final int[] chipAttrIds = new int[] { 2130903478, 2130903886 };
}
