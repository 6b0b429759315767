package app.data.realm;

/**
 * Getter and setter pair for a string id.
 */
public interface SessionSpeakerModel {
  String realmGet$id();
  void realmSet$id(String id);
}
