/*
 * Maps entity objects to and from a ContentResolver, using converters looked up through the base
 * class's registry. Writes turn an entity into ContentValues through its converter, and target an
 * id-appended URI whenever the converter reports an id. Reads go through QueryBuilder, which
 * collects projection, selection and sort order and passes them to the private query method; that
 * method wraps the resolver's cursor in a CursorList. refreshEntity reuses findFirst against the
 * entity's id URI.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Collection;
import java.util.List;

import nl.qbusict.cupboard.convert.EntityConverter;

public class CupboardProvider extends ContentBase {
    private final ContentResolver resolver;
	private static final String idColumn = "";

    protected CupboardProvider(EntityRegistry registry, Context context ) {
        super(registry);
        // The resolver is fetched once here and serves every insert, update, delete and query
        // below.
        resolver = context.getContentResolver();
    }


    public <T> Uri insertEntity(Uri baseUri, T entity) {
        // The converter is found by the entity's runtime class, not by T.
        final EntityConverter<T> converter = (EntityConverter<T>) getConverter(entity.getClass());
        // The initial capacity equals the converter's column count.
        ContentValues values = new ContentValues(converter.getColumns().size());
        converter.toValues(entity, values);

        final Long id = converter.getId(entity);
        // A null id inserts at the base URI. Otherwise the id is appended, so a base URI ending in
        // /items with id 5 becomes /items/5.
        if (id == null) {
            return resolver.insert(baseUri, values);
        } else {
            return resolver.insert(ContentUris.withAppendedId(baseUri, id), values);
        }
    }

    public int updateValues(Uri baseUri, ContentValues values) {
        // When the values carry the id column key, the update targets the id-appended URI and
        // passes that id as a string in the single selection argument.
        if (values.containsKey(idColumn)) {
            Long id = values.getAsLong(idColumn);
            String selection = "";
            String[] selectionArgs = {values.getAsString(idColumn)};

            return resolver.update(ContentUris.withAppendedId(baseUri, id), values, selection, selectionArgs);
        } else {
            // Without an id, the update goes to the base URI with no selection, so it applies to
            // whatever rows the provider matches there.
            return resolver.update(baseUri, values, null, null);
        }

    }

    public <T> int deleteEntity(Uri baseUri, T entity) {
        Long id = ((EntityConverter<T>) this.getConverter(entity.getClass())).getId (entity);
        // An entity without an id is not deleted, and the call reports zero rows.
        if (id == null) {
            return 0;
        }
        return resolver.delete(ContentUris.withAppendedId(baseUri, id), null, null);
    }

    public int deleteWhere(Uri baseUri, String selection, String... selectionArgs) {
        return resolver.delete(baseUri, selection, selectionArgs);
    }

    public <T> T findFirst(Uri uri, Class<T> type) {
        // Builds a query on uri with no projection, selection or order, then takes its first
        // entity through firstAndClose.
        return queryBuilder(uri, type).build().firstAndClose();
    }

    public <T> T refreshEntity(Uri baseUri, T entity) {
        Long id = ((EntityConverter<T>) this.getConverter(entity.getClass())).getId(entity);
        // A refresh needs the id to form the lookup URI. The result is whatever findFirst reads
        // back, and the passed entity is not written to here.
        if (id == null) {
            throw new IllegalArgumentException("entity does not have it's id set");
        }
        return (T) findFirst(ContentUris.withAppendedId(baseUri, id), entity.getClass());
    }

    /**
     * Fluent builder in which each setter overwrites its field and returns this. Every terminal
     * call (first, cursor, list) runs build() again, so each one issues a fresh resolver query.
     */
    public static class QueryBuilder<T> {

        private final Class<T> entityClass;
        private final Uri uri;

        private final CupboardProvider owner;
        /**
         * Fields left unset stay null and reach the resolver as null arguments.
         */
        private String[] projection;
        private String selection;
        private String[] selectionArgs;
        private String sortOrder;

        public QueryBuilder(Uri uri, Class<T> entityClass, CupboardProvider owner) {
            this.entityClass = entityClass;
            this.owner = owner;
            this.uri = uri;
        }

        public T first() {
            return build().firstAndClose();
        }

        public Cursor cursor() {
            return build().getCursor();
        }

        public List<T> list() {
            return build().toList();
        }

        public QueryBuilder<T> columns(String... projection) {
            this.projection = projection;
            return this;
        }

        public QueryBuilder<T> where(String where, String... whereArgs) {
            this.selection = where;
            this.selectionArgs = whereArgs;
            return this;
        }


        public QueryBuilder<T> orderBy(String orderBy) {
            this.sortOrder = orderBy;
            return this;
        }

        public CursorList<T> build() {
            return owner.query(uri, entityClass, projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * When the resolver returns a null cursor, an empty MatrixCursor with a single id column
     * stands in, so callers still receive a CursorList.
     */
    private <T> CursorList<T> query(Uri baseUri, Class<T> entityClass, String[] projection, String selection, String[] selectionArgs, String orderBy) {
        final EntityConverter<T> converter = getConverter(entityClass);
        Cursor cursor = resolver.query(baseUri, projection, selection, selectionArgs, orderBy);
        if( cursor == null )
        {
			cursor = new MatrixCursor(new String[]{idColumn});
        }
        return new CursorList<>(cursor, converter);
    }



    public int updateWhere(Uri baseUri, ContentValues values, String selection, String... selectionArgs) {
        return resolver.update(baseUri, values, selection, selectionArgs);
    }

    /**
     * Converts each entity into its own ContentValues in array order and sends all of them in one
     * bulkInsert. Unlike insertEntity, no id is appended to the URI. The result is the count
     * returned by bulkInsert.
     */
    public <T> int insertArray(Uri uri, Class<T> typeToUpdate, T... entities) {
        final EntityConverter<T> converter = getConverter(typeToUpdate);
        ContentValues contentValues[] = new ContentValues[entities.length];
        int valuesCount = converter.getColumns().size();
        for (int i = 0; i < entities.length; i++) {
            contentValues[i] = new ContentValues(valuesCount);
            converter.toValues(entities[i], contentValues[i]);
        }
        return resolver.bulkInsert(uri, contentValues);

    }

    public <T> int insertAll(Uri uri, Class<T> typeToUpdate, Collection<T> entities) {
        // An empty collection leads to a bulkInsert of an empty array.
        return insertArray(uri, typeToUpdate, (T[]) entities.toArray());
    }

    public <T> QueryBuilder<T> queryBuilder(Uri uri, Class<T> entityClass) {
        // Each call returns a new builder bound to this provider.
        return new QueryBuilder<T>(uri, entityClass, this);
    }

}
