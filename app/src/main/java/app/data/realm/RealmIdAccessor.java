package app.data.realm;

/**
 * Accessor pair for a string id column on a Realm model.
 */
public abstract interface RealmIdAccessor
{
  public abstract String realmGet$id();
  
  public abstract void realmSet$id(String paramString);
}
