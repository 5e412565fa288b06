/*
 * Routes Realm's per-class operations for the two model classes, TextMessage and Position, to the
 * matching static methods of TextMessageRealmProxy and PositionRealmProxy. Each method works out
 * the model class, compares it with both classes in turn, and throws the exception built by
 * getMissingProxyClassException when neither matches. Methods that receive an object rather than a
 * Class use the superclass when the object is a RealmObjectProxy, so a managed proxy instance is
 * routed under its model class. The bulk insert methods choose the route from the first element
 * and hand the rest of the iterator to the same proxy method, with one shared cache.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collection;
import java.util.List;

@io.realm.annotations.RealmModule
class TrackerModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Fixed set of the two model classes. It is wrapped unmodifiable, so trying to add to the
     * returned set throws UnsupportedOperationException.
     */
    private static final java.util.Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        java.util.Set<Class<? extends RealmModel>> modelClasses = new java.util.HashSet<Class<? extends RealmModel>>(2);
        modelClasses.add(ru.rallerel.gelios.tracker.core.model.TextMessage.class);
        modelClasses.add(ru.rallerel.gelios.tracker.core.model.Position.class);
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds a new map on each call that pairs each model class with its proxy's expected schema.
     * The capacity of 2 matches the two entries.
     */
    @Override
    public java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        java.util.Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new java.util.HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(2);
        infoMap.put(ru.rallerel.gelios.tracker.core.model.TextMessage.class, io.realm.TextMessageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ru.rallerel.gelios.tracker.core.model.Position.class, io.realm.PositionRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Asks the matching proxy to build the column info for its class from the schema info passed
     * in.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
            return io.realm.TextMessageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
            return io.realm.PositionRealmProxy.createColumnInfo(schemaInfo);
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the field name list that the matching proxy reports for the class.
     */
    @Override
    public java.util.List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
            return io.realm.TextMessageRealmProxy.getFieldNames();
        }
        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
            return io.realm.PositionRealmProxy.getFieldNames();
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The name comes from the proxy, not from the Class object passed in.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
            return io.realm.TextMessageRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
            return io.realm.PositionRealmProxy.getSimpleClassName();
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * The object context is filled before the proxy is constructed and cleared in finally. A proxy
     * created here can therefore read this row and column info, and nothing stays behind if
     * checkClass or construction throws.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
                return clazz.cast(new io.realm.TextMessageRealmProxy());
            }
            if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
                return clazz.cast(new io.realm.PositionRealmProxy());
            }
            throw getMissingProxyClassException(clazz);
        } finally {
            objectContext.clear();
        }
    }

    @Override
    public java.util.Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * A proxy instance resolves to its superclass, so a managed TextMessage proxy and a plain
     * TextMessage both take the TextMessage branch. The update flag and the cache are passed
     * through unchanged.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, java.util.Map<RealmModel,RealmObjectProxy> cache) {
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
            return (E) clazz.cast(TextMessageRealmProxy.copyOrUpdate(realm, (ru.rallerel.gelios.tracker.core.model.TextMessage) obj, update, cache));
        }
        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
            return (E) clazz.cast(PositionRealmProxy.copyOrUpdate(realm, (ru.rallerel.gelios.tracker.core.model.Position) obj, update, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Single-object insert. The caller's cache is passed through, so several calls can share one
     * map.
     */
    @Override
    public void insert(Realm realm, RealmModel object, java.util.Map<RealmModel,Long> cache) {
        Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
            TextMessageRealmProxy.insert(realm, (ru.rallerel.gelios.tracker.core.model.TextMessage) object, cache);
        } else if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
            PositionRealmProxy.insert(realm, (ru.rallerel.gelios.tracker.core.model.Position) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * An empty collection does nothing. Otherwise the first element fixes the target class for the
     * whole call, so the collection is expected to hold only one model class.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        java.util.Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One map, sized to the collection, is shared by the first element's insert and the insert
        // of the remaining elements.
        java.util.Map<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
                TextMessageRealmProxy.insert(realm, (ru.rallerel.gelios.tracker.core.model.TextMessage) object, cache);
            } else if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
                PositionRealmProxy.insert(realm, (ru.rallerel.gelios.tracker.core.model.Position) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // insert rest of the iterator, if any, with the same clazz
            if (iterator.hasNext()) {
                if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
                    // The cast is unchecked and relies on every remaining element being a
                    // TextMessage, like the first one.
                    TextMessageRealmProxy.insert(realm, (java.util.Iterator<? extends ru.rallerel.gelios.tracker.core.model.TextMessage>) iterator, cache);
                } else if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
                    PositionRealmProxy.insert(realm, (java.util.Iterator<? extends ru.rallerel.gelios.tracker.core.model.Position>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Same routing as the single insert, but through the proxies' insertOrUpdate methods.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, java.util.Map<RealmModel,Long> cache) {
        Class<?> clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
            TextMessageRealmProxy.insertOrUpdate(realm, (ru.rallerel.gelios.tracker.core.model.TextMessage) obj, cache);
        } else if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
            PositionRealmProxy.insertOrUpdate(realm, (ru.rallerel.gelios.tracker.core.model.Position) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Same first-element routing as the bulk insert, with insertOrUpdate. An empty collection does
     * nothing, and the remaining elements must share the first one's class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        java.util.Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        java.util.Map<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            Class<?> clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
                TextMessageRealmProxy.insertOrUpdate(realm, (ru.rallerel.gelios.tracker.core.model.TextMessage) object, cache);
            } else if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
                PositionRealmProxy.insertOrUpdate(realm, (ru.rallerel.gelios.tracker.core.model.Position) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // insert rest of the iterator, if any, with the same clazz
            if (iterator.hasNext()) {
                if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
                    TextMessageRealmProxy.insertOrUpdate(realm, (java.util.Iterator<? extends ru.rallerel.gelios.tracker.core.model.TextMessage>) iterator, cache);
                } else if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
                    // Unchecked cast, as in the TextMessage branch: every remaining element is
                    // assumed to be a Position.
                    PositionRealmProxy.insertOrUpdate(realm, (java.util.Iterator<? extends ru.rallerel.gelios.tracker.core.model.Position>) iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }

    }

    /**
     * The update flag is passed through unchanged to the matching proxy, which creates the object
     * from the JSON object.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, org.json.JSONObject json, boolean update)
        throws org.json.JSONException {
        checkClass(clazz);

        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
            return clazz.cast(TextMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
            return clazz.cast(PositionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reads one object from the open JsonReader through the matching proxy.
     */
    @SuppressWarnings("cast")
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, android.util.JsonReader reader)
        throws java.io.IOException {
        checkClass(clazz);

        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
            return clazz.cast(TextMessageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
            return clazz.cast(PositionRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Always takes the superclass, so realmObject must be a proxy instance: a plain model object
     * would resolve to its own superclass and end in the exception. Copying starts at depth 0 and
     * is limited by maxDepth.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, java.util.Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        Class<?> clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.TextMessage.class)) {
            return (E) clazz.cast(TextMessageRealmProxy.createDetachedCopy((ru.rallerel.gelios.tracker.core.model.TextMessage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ru.rallerel.gelios.tracker.core.model.Position.class)) {
            return (E) clazz.cast(PositionRealmProxy.createDetachedCopy((ru.rallerel.gelios.tracker.core.model.Position) realmObject, 0, maxDepth, cache));
        }
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns true unconditionally, whatever model classes are present.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
