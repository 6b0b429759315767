/*
 * Declares the getters for every stored question field first, then the setters in the same order.
 * Unlike the raw RealmList fields elsewhere in this package, options is typed RealmList<String>,
 * so its elements read as String without a cast.
 */
package io.realm;

/**
 * Accessors for the stored fields of a question; weight is a primitive int and cannot be null,
 * unlike the other fields.
 */
public interface com_brilatec_android_whitelabeled_solvera_leadqualifications_data_QualificationQuestionEntityRealmProxyInterface {
   String realmGet$answer();
   String realmGet$id();
   /**
    * Options are held as a RealmList of strings, not a single value.
    */
   RealmList<String> realmGet$options();
   String realmGet$description();
   String realmGet$prompt();
   String realmGet$type();
   String realmGet$widget();
   int realmGet$weight();
   String realmGet$questionableType();
   void realmSet$answer(String answer);
   /**
    * Several setters name their parameter s or i, so only the method name tells which field each
    * one writes.
    */
   void realmSet$id(String s);
   void realmSet$options(RealmList<String> options);
   void realmSet$description(String description);
   void realmSet$prompt(String s);
   void realmSet$type(String s);
   void realmSet$widget(String s);
   void realmSet$weight(int i);
   void realmSet$questionableType(String s);
}
