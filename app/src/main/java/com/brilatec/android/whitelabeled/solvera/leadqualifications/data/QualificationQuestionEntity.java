/*
 * Holds one qualification question as a Realm object with id as the primary key, and Gson can also
 * fill it from JSON. The public getters and setters route every read and write through a
 * realmGet$/realmSet$ pair, so a Realm proxy subclass that overrides that pair works on the stored
 * record while a plain instance uses its own fields. The full constructor rejects null for every
 * string argument, but options may be null. The shorter constructors fill trailing arguments with
 * defaults by passing a bit mask to the defaults constructor. The no-argument and mask
 * constructors always call realm$injectObjectContext() when the instance is a proxy, and the full
 * constructor does so once its null checks pass.
 */
package com.brilatec.android.whitelabeled.solvera.leadqualifications.data;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.RealmObjectProxy;
import io.realm.com_brilatec_android_whitelabeled_solvera_leadqualifications_data_QualificationQuestionEntityRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Code outside this class should use the getters and setters rather than the public fields,
 * because only the realmGet$/realmSet$ methods are overridden by a proxy.
 */
@Keep
public class QualificationQuestionEntity implements RealmModel, com_brilatec_android_whitelabeled_solvera_leadqualifications_data_QualificationQuestionEntityRealmProxyInterface {
    /**
     * Defaults to an empty string through the mask constructors; setAnswer refuses null.
     */
    public String answer;
    public String description;
    /**
     * Realm keeps id values unique within this object's table; the mask default is an empty
     * string.
     */
    @PrimaryKey
    public String id;
    /**
     * Among the reference fields, this is the only one whose setter and constructors accept null;
     * its mask default is null.
     */
    public RealmList<String> options;
    public String prompt;

    /**
     * Gson reads this field from the JSON key questionable_type rather than from the field name.
     */
    @SerializedName("questionable_type")
    public String questionableType;
    public String type;
    /**
     * A plain int, so it needs no null check; its mask default is 0.
     */
    public int weight;
    public String widget;

    public RealmList<String> getOptions() {
        return realmGet$options();
    }

    public String getPrompt() {
        return realmGet$prompt();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getWidget() {
        return realmGet$widget();
    }

    public void setOptions(RealmList<String> options) {
        realmSet$options(options);
    }

    /**
     * Each string setter refuses null with a check that throws, so the field stays non-null as
     * long as writes go through these setters.
     */
    public void setPrompt(String prompt) {
        if (prompt != null) {
            realmSet$prompt(prompt);
        } else {
            Intrinsics.checkParameterIsNotNull(prompt, "<set-?>");
            throw null;
        }
    }

    public void setType(String type) {
        if (type != null) {
            realmSet$type(type);
        } else {
            Intrinsics.checkParameterIsNotNull(type, "<set-?>");
            throw null;
        }
    }

    public void setWidget(String widget) {
        if (widget != null) {
            realmSet$widget(widget);
        } else {
            Intrinsics.checkParameterIsNotNull(widget, "<set-?>");
            throw null;
        }
    }

    public int getWeight() {
        return realmGet$weight();
    }

    public void setWeight(int weight) {
        realmSet$weight(weight);
    }

    public String getQuestionableType() {
        return realmGet$questionableType();
    }

    public void setQuestionableType(String questionableType) {
        if (questionableType != null) {
            realmSet$questionableType(questionableType);
        } else {
            Intrinsics.checkParameterIsNotNull(questionableType, "<set-?>");
            throw null;
        }
    }

    /**
     * Checks id, description, prompt, type, widget, answer and questionableType for null in that
     * order and throws at the first null one, so nothing is stored unless all seven pass.
     */
    public QualificationQuestionEntity(String id, String description, RealmList<String> options, String prompt, String type, int weight, String widget, String answer, String questionableType) {
        if (id == null) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            throw null;
        } else if (description == null) {
            Intrinsics.checkParameterIsNotNull(description, "description");
            throw null;
        } else if (prompt == null) {
            Intrinsics.checkParameterIsNotNull(prompt, "prompt");
            throw null;
        } else if (type == null) {
            Intrinsics.checkParameterIsNotNull(type, "type");
            throw null;
        } else if (widget == null) {
            Intrinsics.checkParameterIsNotNull(widget, "widget");
            throw null;
        } else if (answer == null) {
            Intrinsics.checkParameterIsNotNull(answer, "answer");
            throw null;
        } else if (questionableType != null) {
            // Lets a Realm proxy subclass set up its object context before the fields are set
            if (this instanceof RealmObjectProxy) {
                ((RealmObjectProxy) this).realm$injectObjectContext();
            }
            // Values go through realmSet$ rather than the fields directly, so a proxy subclass
            // records them in its own storage.
            realmSet$id(id);
            realmSet$description(description);
            realmSet$options(options);
            realmSet$prompt(prompt);
            realmSet$type(type);
            realmSet$weight(weight);
            realmSet$widget(widget);
            realmSet$answer(answer);
            realmSet$questionableType(questionableType);
        } else {
            Intrinsics.checkParameterIsNotNull(questionableType, "questionableType");
            throw null;
        }
    }

    // Each set bit in mask replaces the matching argument with its default value
    public QualificationQuestionEntity(String id, String description, RealmList options, String prompt, String type, int weight, String widget, String answer, String questionableType, int mask, DefaultConstructorMarker marker) {
        // Bits map to arguments in order: 1 id, 2 description, 4 options, 8 prompt, 16 type, 32
        // weight, 64 widget, 128 answer, 256 questionableType. The string defaults are empty
        // strings, so they pass the full constructor's checks; marker is never read.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : description, (mask & 4) != 0 ? null : options, (mask & 8) != 0 ? "" : prompt, (mask & 16) != 0 ? "" : type, (mask & 32) != 0 ? 0 : weight, (mask & 64) != 0 ? "" : widget, (mask & 128) != 0 ? "" : answer, (mask & 256) != 0 ? "" : questionableType);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAnswer() {
        return realmGet$answer();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getId() {
        return realmGet$id();
    }

    public void setAnswer(String answer) {
        if (answer != null) {
            realmSet$answer(answer);
        } else {
            Intrinsics.checkParameterIsNotNull(answer, "<set-?>");
            throw null;
        }
    }

    public void setDescription(String description) {
        if (description != null) {
            realmSet$description(description);
        } else {
            Intrinsics.checkParameterIsNotNull(description, "<set-?>");
            throw null;
        }
    }

    public void setId(String id) {
        if (id != null) {
            realmSet$id(id);
        } else {
            Intrinsics.checkParameterIsNotNull(id, "<set-?>");
            throw null;
        }
    }

    public QualificationQuestionEntity() {
        // 511 sets all nine bits, so every field takes its default: seven empty strings, null
        // options and weight 0. This gives Realm the public no-argument constructor it needs to
        // create instances.
        this(null, null, null, null, null, 0, null, null, null, 511, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public QualificationQuestionEntity(String id) {
        // 510 is 511 with bit 1 cleared, so only id keeps the caller's value; a null id still
        // fails the full constructor's check.
        this(id, null, null, null, null, 0, null, null, null, 510, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public QualificationQuestionEntity(String id, String description) {
        this(id, description, null, null, null, 0, null, null, null, 508, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public QualificationQuestionEntity(String id, String description, RealmList<String> options) {
        this(id, description, options, null, null, 0, null, null, null, 504, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public QualificationQuestionEntity(String id, String description, RealmList<String> options, String prompt) {
        // 496 is 511 minus 1, 2, 4 and 8, keeping id, description, options and prompt as given and
        // defaulting the other five.
        this(id, description, options, prompt, null, 0, null, null, null, 496, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public QualificationQuestionEntity(String id, String description, RealmList<String> options, String prompt, String type) {
        this(id, description, options, prompt, type, 0, null, null, null, 480, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public QualificationQuestionEntity(String id, String description, RealmList<String> options, String prompt, String type, int weight) {
        // 448 sets bits 64, 128 and 256, so only widget, answer and questionableType take
        // defaults.
        this(id, description, options, prompt, type, weight, null, null, null, 448, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public QualificationQuestionEntity(String id, String description, RealmList<String> options, String prompt, String type, int weight, String widget) {
        this(id, description, options, prompt, type, weight, widget, null, null, 384, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public QualificationQuestionEntity(String id, String description, RealmList<String> options, String prompt, String type, int weight, String widget, String answer) {
        // 256 defaults only questionableType; the other eight arguments pass through and must
        // satisfy the full constructor's checks, with options still allowed to be null.
        this(id, description, options, prompt, type, weight, widget, answer, null, 256, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The realmGet$/realmSet$ methods read and write the plain fields directly with no null
     * checks. A proxy overrides them, and the public accessors above depend on that.
     */
    @Override
    public String realmGet$answer() {
        return this.answer;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public RealmList realmGet$options() {
        return this.options;
    }

    @Override
    public String realmGet$prompt() {
        return this.prompt;
    }

    @Override
    public String realmGet$questionableType() {
        return this.questionableType;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    /**
     * Backs getWeight; an instance built with the no-argument constructor returns 0 here.
     */
    @Override
    public int realmGet$weight() {
        return this.weight;
    }

    @Override
    public String realmGet$widget() {
        return this.widget;
    }

    /**
     * Unlike setAnswer, this accepts null; callers that need the non-null rule should go through
     * the public setter.
     */
    @Override
    public void realmSet$answer(String answer) {
        this.answer = answer;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$options(RealmList options) {
        this.options = options;
    }

    @Override
    public void realmSet$prompt(String prompt) {
        this.prompt = prompt;
    }

    @Override
    public void realmSet$questionableType(String questionableType) {
        this.questionableType = questionableType;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$weight(int weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$widget(String widget) {
        this.widget = widget;
    }
}
