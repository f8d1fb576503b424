package nico.buff.protocal;

/**
 * Favorite message types. Fields are optional: has() tells whether one was set, and get() gives its
 * default until then.
 */
public class WeiyunCommonMessage {
  public static final class Field<T> {
    private T value;
    private boolean isSet;

    public Field(T defaultValue) {
      this.value = defaultValue;
    }

    public boolean has() {
      return this.isSet;
    }

    public T get() {
      return this.value;
    }

    /**
     * set(null) still counts as set, so has() can be true while get() returns null.
     */
    public void set(T value) {
      this.value = value;
      this.isSet = true;
    }
  }

  public static class LinkSummary {
    public final Field<Integer> type = new Field<Integer>(Integer.valueOf(0));
  }

  public static class CollectionSummary {
    /**
     * Each summary gets its own default LinkSummary of type 0, so get() is not null before any
     * set.
     */
    public final Field<LinkSummary> link_summary = new Field<LinkSummary>(new LinkSummary());
  }

  public static class CollectionContent {
  }

  public static class Collection {
  }
}
