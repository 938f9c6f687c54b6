package unnamed;

import nl.qbusict.cupboard.convert.EntityConverter;

/**
 * Base of the cursor and content-provider access: finds the entity converter of a class in the registry.
 */
public class ContentBase {
    protected final EntityRegistry registry;

    protected ContentBase(EntityRegistry registry) {
        this.registry = registry;
    }

    protected <T> EntityConverter<T> getConverter(Class<T> entityClass) {
        return registry.getEntityConverter(entityClass);
    }
}
