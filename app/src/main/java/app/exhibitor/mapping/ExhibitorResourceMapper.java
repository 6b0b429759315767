/*
 * Maps a stored link into an exhibitor resource with an id, title, icon code and url. The id and
 * title must be present, and a missing icon or url becomes an empty string.
 */
package app.exhibitor.mapping;

import com.brilatec.android.whitelabeled.data.Link;
import com.brilatec.android.whitelabeled.exhibitor.models.ExhibitorResource;

import app.resources.arch.mapper.EntityMapper;
import kotlin.jvm.internal.Intrinsics;

public final class ExhibitorResourceMapper extends EntityMapper<Link, ExhibitorResource> {
    public static final ExhibitorResourceMapper INSTANCE = new ExhibitorResourceMapper();

    @Override
    public ExhibitorResource map(Link link) {
        // A null entity is rejected first, so every line below can assume an entity.
        if (link == null) {
            Intrinsics.checkParameterIsNotNull(link, "entity");
            throw null;
        }
        // str starts as the empty fallback and is replaced by the url when one exists. It is then
        // passed as the resource's url.
        String str = "";
        String id = link.getId();
        Intrinsics.checkExpressionValueIsNotNull(id, "entity.id");
        String title = link.getTitle();
        Intrinsics.checkExpressionValueIsNotNull(title, "entity.title");
        String icon_unicode = link.getIcon_unicode();
        if (icon_unicode == null) {
            icon_unicode = str;
        }
        String url = link.getUrl();
        if (url != null) {
            str = url;
        }
        return new ExhibitorResource(id, title, icon_unicode, str);
    }
}
