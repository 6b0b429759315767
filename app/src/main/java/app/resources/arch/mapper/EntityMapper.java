/*
 * Base for one-way mappers: subclasses define map for a single entity, and the list overload
 * applies it to each entity in turn.
 */
package app.resources.arch.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a data entity to the model the screens use; a list is mapped item by item, in order.
 */
public abstract class EntityMapper<E, M> {
    public abstract M map(E entity);

    public List<M> map(List<E> entities) {
        // Sized to the input, so an empty list gives an empty list and a null list throws.
        List<M> models = new ArrayList<>(entities.size());
        for (E entity : entities) {
            models.add(map(entity));
        }
        return models;
    }
}
