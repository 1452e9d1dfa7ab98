// Stand-in for SnappyDB's DB: a key-value store, one file per key, objects written field by field.
package com.snappydb;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Values are written as tagged records: null, String, boxed primitives, lists, arrays, and any
 * other object as its class name followed by its non-static, non-transient fields (by name, so a
 * stored field that no longer exists is skipped). Objects are rebuilt through their no-arg
 * constructor.
 */
public class DB {
    private static final Object LOCK = new Object();
    private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, BOOLEAN = 4, FLOAT = 5, DOUBLE = 6,
            LIST = 7, ARRAY = 8, OBJECT = 9;

    private final File dir;
    private boolean open = true;

    DB(File dir) {
        this.dir = dir;
    }

    /**
     * Only sets a flag, so later calls on this instance throw SnappydbException. No file is held
     * open between calls, and other instances on the same folder keep working, unlike SnappyDB,
     * whose close releases its LevelDB store.
     */
    public void close() {
        open = false;
    }

    public boolean exists(String key) throws SnappydbException {
        checkOpen();
        return file(key).isFile();
    }

    /**
     * Each key is its own file named by the URL-encoded key. The value is written whole to a .tmp
     * file and then renamed over the old file, under a lock shared by every instance. SnappyDB
     * itself keeps all keys in one LevelDB store and serializes values with Kryo.
     */
    public void put(String key, Object[] array) throws SnappydbException {
        checkOpen();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            write(out, array);
            out.flush();
            synchronized (LOCK) {
                File tmp = new File(dir, file(key).getName() + ".tmp");
                try (FileOutputStream fos = new FileOutputStream(tmp)) {
                    bytes.writeTo(fos);
                }
                if (!tmp.renameTo(file(key))) {
                    throw new IOException("Cannot replace " + file(key));
                }
            }
        } catch (IOException | IllegalAccessException e) {
            throw new SnappydbException("Cannot put " + key, e);
        }
    }

    public <T> T[] getArray(String key, Class<T> className) throws SnappydbException {
        return getObjectArray(key, className);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] getObjectArray(String key, Class<T> className) throws SnappydbException {
        checkOpen();
        try {
            Object[] stored;
            synchronized (LOCK) {
                try (DataInputStream in = new DataInputStream(new FileInputStream(file(key)))) {
                    stored = (Object[]) read(in);
                }
            }
            T[] result = (T[]) Array.newInstance(className, stored.length);
            for (int i = 0; i < stored.length; i++) {
                result[i] = className.cast(stored[i]);
            }
            return result;
        } catch (IOException | ReflectiveOperationException | ClassCastException e) {
            throw new SnappydbException("Cannot get " + key, e);
        }
    }

    private void checkOpen() throws SnappydbException {
        if (!open) {
            throw new SnappydbException("Database is closed", null);
        }
    }

    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static void write(DataOutputStream out, Object value) throws IOException, IllegalAccessException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof String) {
            out.writeByte(STRING);
            out.writeUTF((String) value);
        } else if (value instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) value);
        } else if (value instanceof Boolean) {
            out.writeByte(BOOLEAN);
            out.writeBoolean((Boolean) value);
        } else if (value instanceof Float) {
            out.writeByte(FLOAT);
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble((Double) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list) {
                write(out, item);
            }
        } else if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            out.writeByte(ARRAY);
            out.writeUTF(array.getClass().getComponentType().getName());
            out.writeInt(array.length);
            for (Object item : array) {
                write(out, item);
            }
        } else {
            List<Field> fields = fields(value.getClass());
            out.writeByte(OBJECT);
            out.writeUTF(value.getClass().getName());
            out.writeInt(fields.size());
            for (Field f : fields) {
                out.writeUTF(f.getName());
                write(out, f.get(value));
            }
        }
    }

    private static Object read(DataInputStream in) throws IOException, ReflectiveOperationException {
        int tag = in.readByte();
        switch (tag) {
            case NULL:
                return null;
            case STRING:
                return in.readUTF();
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case BOOLEAN:
                return in.readBoolean();
            case FLOAT:
                return in.readFloat();
            case DOUBLE:
                return in.readDouble();
            case LIST: {
                int size = in.readInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case ARRAY: {
                Class<?> component = load(in.readUTF());
                Object[] array = (Object[]) Array.newInstance(component, in.readInt());
                for (int i = 0; i < array.length; i++) {
                    array[i] = read(in);
                }
                return array;
            }
            case OBJECT: {
                Class<?> type = load(in.readUTF());
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object object = constructor.newInstance();
                List<Field> fields = fields(type);
                int count = in.readInt();
                for (int i = 0; i < count; i++) {
                    String name = in.readUTF();
                    Object value = read(in);
                    for (Field f : fields) {
                        if (f.getName().equals(name)) {
                            f.set(object, value);
                        }
                    }
                }
                return object;
            }
            default:
                throw new IOException("Unknown tag " + tag);
        }
    }

    private static Class<?> load(String name) throws ClassNotFoundException {
        return Class.forName(name, false, DB.class.getClassLoader());
    }
}
