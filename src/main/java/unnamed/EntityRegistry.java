/*
 * Extends Cupboard with a set of registered entity classes and a ConverterRegistry bound to this
 * instance. Converter lookups first resolve a class to its nearest registered ancestor through
 * findRegisteredClass, so subclasses of a registered entity share its converter and unregistered
 * classes are rejected. The database, query, batch, cursor and context helpers just hand off to
 * Cupboard's withDatabase, withEntity and withOperations, or to new CupboardCursor and
 * CupboardProvider objects bound to this registry.
 */
package unnamed;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.CupboardDatabase;
import nl.qbusict.cupboard.DatabaseCompartment;
import nl.qbusict.cupboard.EntityCompartment;
import nl.qbusict.cupboard.ProviderOperationsCompartment;
import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.EntityConverterFactory;
import nl.qbusict.cupboard.convert.FieldConverter;
import nl.qbusict.cupboard.convert.FieldConverterFactory;
import nl.qbusict.cupboard.internal.convert.ConverterRegistry;

public class EntityRegistry extends Cupboard {

  private boolean logging = false;
  private Set<Class<?>> entityClasses = new HashSet<Class<?>>(128);

  private final ConverterRegistry converter;

  public EntityRegistry() {
    converter = new ConverterRegistry(this);
  }

  // Walks up the class hierarchy until a registered class is found
  Class<?> findRegisteredClass(Class<?> entityClass) {
    // The class passed in is tested before any step up, so it can match itself; the loop stops
    // before testing Object. Example: with only Animal registered and Dog extends Animal, Dog
    // fails, Animal matches and Animal is returned.
    do {
      if (entityClasses.contains(entityClass)) {
        return entityClass;
      }
      entityClass = entityClass.getSuperclass();
    } while (entityClass != Object.class);
    return null;
  }

  public <T> EntityConverter<T> entityConverter(EntityConverterFactory factory,
      Class<T> entityClass) throws IllegalArgumentException {
    return converter.getDelegateEntityConverter(factory, entityClass);
  }

  public FieldConverter<?> fieldConverter(FieldConverterFactory factory, Type type)
      throws IllegalArgumentException {
    return converter.getDelegateFieldConverter(factory, type);
  }

  public <T> EntityConverter<T> getEntityConverter(Class<T> entityClass)
      throws IllegalArgumentException {
    // Because the class is resolved first, the converter is built for the registered ancestor and
    // cast to T; for example Dog gets Animal's converter.
    Class<?> registeredClass = findRegisteredClass(entityClass);
    if (registeredClass == null) {
      throw new IllegalArgumentException("Entity is not registered: "
          + entityClass);
    }
    return (EntityConverter<T>) converter.getEntityConverter(registeredClass);
  }

  public FieldConverter<?> getTypeConverter(Type type) throws IllegalArgumentException {
    return converter.getFieldConverter(type);
  }

  public Collection<Class<?>> getEntityClasses() {
    // Read-only view of the live set, so later register calls show through it.
    return Collections.unmodifiableSet(entityClasses);
  }

  public <T> String getTableName(Class<T> entityClass) {
    // Resolved through query, that is, Cupboard's entity compartment for this class.
    return query(entityClass).getTable();
  }

  public boolean isRegisteredEntity(Class<?> entityClass) {
    return findRegisteredClass(entityClass) != null;
  }

  public boolean isLogging() {
    return logging;
  }

  public <T> void register(Class<T> entityClass) {
    // Backed by a HashSet, so registering the same class twice has no effect.
    entityClasses.add(entityClass);
  }

  void addConverter(EntityConverterFactory converter) {
    this.converter.registerEntityConverterFactory(converter);
  }

  <T> void registerConverter(Class<T> type, FieldConverter<T> converter) {
    this.converter.registerFieldConverter(type, converter);
  }

  void addConverterFactory(FieldConverterFactory converterFactory) {
    converter.registerFieldConverterFactory(converterFactory);
  }

  void setLogging(boolean logging) {
    this.logging = logging;
  }

  public CupboardProvider forContext(Context context) {
    return new CupboardProvider(this, context);
  }

  public CupboardCursor fromCursor(Cursor cursor) {
    return new CupboardCursor(this, cursor);
  }

  public DatabaseCompartment forDatabase(SQLiteDatabase db) {
    return withDatabase(db);
  }

  public DatabaseCompartment forSqlQuery(CupboardDatabase database) {
    return withDatabase(database);
  }

  public <T> EntityCompartment<T> query(Class<T> entityClass) {
    return withEntity(entityClass);
  }

  public ProviderOperationsCompartment forBatch(ArrayList<ContentProviderOperation> operations) {
    return withOperations(operations);
  }

  EntityRegistry(EntityRegistry registry) {
    // Builds a converter registry from the given registry's converters; the entity set and logging
    // flag are not carried over, so this instance starts with no classes registered and logging
    // off.
    converter = new ConverterRegistry(registry.converter, this);
  }
}
