/*
 * Lets Cupboard store a field whose type is a registered entity as an INTEGER column holding that
 * entity's id. create accepts only plain Class types registered with the given Cupboard instance
 * and returns null for anything else. For accepted types it wraps that entity's own converter in
 * EntityIdConverter. Reading the column back gives a new instance with only its id set, not a
 * fully loaded row.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Type;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.EntityConverter;

public class EntityConverterFactory implements nl.qbusict.cupboard.convert.FieldConverterFactory {
	private static class EntityIdConverter implements nl.qbusict.cupboard.convert.FieldConverter<Object> {

		private final EntityConverter<Object> entityConverter;
		private final Class<Object> entityClass;

		@SuppressWarnings("unchecked")
		public EntityIdConverter(Class<Object> entityClass, EntityConverter<?> entityConverter) {
			this.entityConverter = (EntityConverter<Object>) entityConverter;
			this.entityClass = entityClass;
		}

		@Override
		public void toContentValue(Object object, String columnName, ContentValues values) {
			values.put(columnName, entityConverter.getId(object));
		}

		@Override
		public EntityConverter.ColumnType getColumnType() {
			return EntityConverter.ColumnType.INTEGER;
		}

		@Override
		public Object fromCursorValue(Cursor cursor, int index) {
			long id = cursor.getLong(index);
			Object entity = null;
			try {
				// This needs an accessible no-argument constructor; reflection failures are
				// rethrown unchecked so the cursor read fails loudly.
				entity = entityClass.newInstance();
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			} catch (InstantiationException e) {
				throw new RuntimeException(e);
			}
			// Only the id is filled in; the entity's other fields keep the values the constructor
			// gave them.
			entityConverter.setId(id, entity);

			return entity;
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public nl.qbusict.cupboard.convert.FieldConverter<?> create(Cupboard entityRegistry, Type type) {
		if(!(type instanceof Class<?>)) {
			return null;
		}
		Class<?> cls = (Class<?>) type;
		if(!entityRegistry.isRegisteredEntity(cls)) {
			return null;
		}

		EntityConverter<?> entityConverter = entityRegistry.getEntityConverter(cls);

		return new EntityIdConverter((Class<Object>) cls, entityConverter);
	}
}
