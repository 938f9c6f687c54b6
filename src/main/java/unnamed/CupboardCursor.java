/*
 * Reads entities out of one Android Cursor, using converters obtained through the inherited
 * getConverter. query wraps the cursor in a new CursorList for the requested type, and queryOne
 * and queryList are both built on query.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

import nl.qbusict.cupboard.convert.EntityConverter;

public class CupboardCursor extends ContentBase {
    private final Cursor cursor;

    protected CupboardCursor(EntityRegistry registry, Cursor cursor) {
        super(registry);
        this.cursor = cursor;
    }

    /**
     * 从游标中读取指定类型实体的第一条记录。
     *
     * @param entityClass 查询的实体类型，由类型参数T指定。
     * @param <T>         实体类的类型参数。
     * @return 游标中的第一条记录。
     */
    public <T> T queryOne(Class<T> entityClass) {
        return query(entityClass).firstItem(false);
    }

    public <T> CursorList<T> query(Class<T> type) {
        EntityConverter<T> tEntityConverter = getConverter(type);
        // Every call creates a new CursorList over the same cursor object, so all lists returned
        // from one CupboardCursor share that cursor.
        return new CursorList<T>(cursor, tEntityConverter);
    }

    public <T> List<T> queryList(Class<T> type) {
        return query(type).readAll(false);
    }
}
