/*
 * Carries the two optional string filters for the systems graph between a Bundle, a Builder and
 * typed getters. fromBundle always stores both keys, while a Builder holds only the keys whose
 * setters were called. Two args with the same values can therefore be unequal when one came from
 * each path. toBundle writes both keys in any case, so an absent key goes out as a null string.
 */
package app.observers;

import android.os.Bundle;

import app.util.StringHelper;

import java.util.HashMap;

/**
 * Navigation arguments for the systems graph, held in an untyped map keyed by argument name.
 */
public class SystemsGraphArgs {
  /**
   * A raw map lets a key be absent or map to null; the getters cast its values to String.
   */
  public final HashMap values = new HashMap();

  public SystemsGraphArgs() {
  }

  /**
   * An absent key is stored as null, so after this call the map always holds both keys.
   */
  public static app.observers.SystemsGraphArgs fromBundle(Bundle bundle) {
    app.observers.SystemsGraphArgs __result = new app.observers.SystemsGraphArgs();
    // This is set before containsKey, so the bundle unparcels its contents with this class's
    // loader.
    bundle.setClassLoader(app.observers.SystemsGraphArgs.class.getClassLoader());
    if (bundle.containsKey("filterField")) {
      String filterField;
      filterField = bundle.getString("filterField");
      __result.values.put("filterField", filterField);
    } else {
      __result.values.put("filterField", null);
    }
    if (bundle.containsKey("filterOption")) {
      String filterOption;
      filterOption = bundle.getString("filterOption");
      __result.values.put("filterOption", filterOption);
    } else {
      __result.values.put("filterOption", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getFilterField() {
    return (String) values.get("filterField");
  }

  @SuppressWarnings("unchecked")
  public String getFilterOption() {
    return (String) values.get("filterOption");
  }

  /**
   * Equal only when both maps agree on which keys are present and on each value, with null equal
   * to null.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // The classes must match exactly, so an instance of a subclass never equals one of this class.
    if (object == null || app.observers.SystemsGraphArgs.class != object.getClass()) {
        return false;
    }
    app.observers.SystemsGraphArgs that = (app.observers.SystemsGraphArgs) object;
    // Presence is compared on its own because a missing key and a null value both read as null
    // through the getters.
    if (values.containsKey("filterField") != that.values.containsKey("filterField")) {
      return false;
    }
    if (getFilterField() != null ? !getFilterField().equals(that.getFilterField()) : that.getFilterField() != null) {
      return false;
    }
    if (values.containsKey("filterOption") != that.values.containsKey("filterOption")) {
      return false;
    }
    if (getFilterOption() != null ? !getFilterOption().equals(that.getFilterOption()) : that.getFilterOption() != null) {
      return false;
    }
    return true;
  }

  /**
   * Result is 961 + 31 * h(filterField) + h(filterOption), with null adding 0; with both null it
   * is 961.
   */
  @Override
  public int hashCode() {
    int result = 1;
    // Key presence is left out of the hash, so args that differ only in presence share a hash,
    // which equals allows.
    result = 31 * result + (getFilterField() != null ? getFilterField().hashCode() : 0);
    result = 31 * result + (getFilterOption() != null ? getFilterOption().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return StringHelper.newBuilder("SystemsGraphArgs{")
      .append("filterField=")
        .append(getFilterField())
      .append(", ")
        .append("filterOption=")
        .append(getFilterOption())
      .append("}")
      .toString();
  }

  /**
   * Copies every entry of args.
   */
  private SystemsGraphArgs(HashMap args) {
    // putAll copies the builder's entries, so later builder calls leave the built args unchanged.
    values.putAll(args);
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // An unset key is written as a null string, so fromBundle on this bundle finds both keys
    // present.
    __result.putString("filterField", getFilterField());
    __result.putString("filterOption", getFilterOption());
    return __result;
  }

  public static class Builder {
    /**
     * A key appears here only once its setter is called; setting null stores the key with a null
     * value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder setFilterField(String filterField) {
      this.arguments.put("filterField", filterField);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setFilterOption(String filterOption) {
      this.arguments.put("filterOption", filterOption);
      return this;
    }

    public SystemsGraphArgs build() {
      // Each build makes a separate args object from the arguments set so far.
      return new SystemsGraphArgs(arguments);
    }
  }
}
