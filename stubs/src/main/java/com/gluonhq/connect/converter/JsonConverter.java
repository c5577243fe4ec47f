// Stand-in for Gluon Connect's JsonConverter: maps a javax.json object onto an instance of a
// model class through its public setters (or, lacking one, its JavaFX property), nested objects,
// lists, maps and arrays included, and back from its getters to a JSON object.
package com.gluonhq.connect.converter;

import java.beans.Introspector;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.value.ObservableValue;
import javafx.beans.value.WritableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.json.Json;
import javax.json.JsonArray;
import javax.json.JsonArrayBuilder;
import javax.json.JsonNumber;
import javax.json.JsonObject;
import javax.json.JsonObjectBuilder;
import javax.json.JsonString;
import javax.json.JsonValue;

public class JsonConverter<T> {

    private final Class<T> targetClass;

    public JsonConverter(Class<T> targetClass) {
        this.targetClass = targetClass;
    }

    public T readFromJson(JsonObject json) {
        return readObject(json, targetClass);
    }

    public JsonObject writeToJson(T object) {
        return (JsonObject) write(object);
    }

    // ---- reading ----

    private static <X> X readObject(JsonObject json, Class<X> type) {
        X instance;
        try {
            instance = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No public no-argument constructor in " + type.getName(), e);
        }
        for (Map.Entry<String, JsonValue> entry : json.entrySet()) {
            JsonValue value = entry.getValue();
            if (value == null || value.getValueType() == JsonValue.ValueType.NULL) {
                continue;
            }
            Method setter = findSetter(type, entry.getKey(), value);
            if (setter != null) {
                Type paramType = setter.getGenericParameterTypes()[0];
                Object converted = convert(value, paramType);
                if (converted != null) {
                    invoke(setter, instance, converted);
                }
                continue;
            }
            Method property = findProperty(type, entry.getKey());
            if (property != null) {
                Object prop = invoke(property, instance);
                if (prop instanceof ObservableList) {
                    Type elem = elementTypeOfProperty(property.getGenericReturnType());
                    Object list = convert(value, elem == null ? Object.class : elem, true);
                    if (list != null) {
                        @SuppressWarnings("unchecked")
                        ObservableList<Object> target = (ObservableList<Object>) prop;
                        target.setAll((Collection<?>) list);
                    }
                } else if (prop instanceof WritableValue) {
                    Object current = ((ObservableValue<?>) prop).getValue();
                    Type valueType = valueTypeOfProperty(property.getGenericReturnType(), current);
                    Object converted = convert(value, valueType);
                    if (converted != null) {
                        @SuppressWarnings("unchecked")
                        WritableValue<Object> target = (WritableValue<Object>) prop;
                        target.setValue(converted);
                    }
                }
            }
        }
        return instance;
    }

    private static Method findSetter(Class<?> type, String key, JsonValue value) {
        Method best = null;
        int bestScore = -1;
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1
                    || !m.getName().startsWith("set") || m.getName().length() == 3) {
                continue;
            }
            String name = m.getName().substring(3);
            if (!key.equals(Introspector.decapitalize(name)) && !key.equals(name)
                    && !key.equals(Character.toLowerCase(name.charAt(0)) + name.substring(1))) {
                continue;
            }
            int score = score(m.getParameterTypes()[0], value);
            if (score > bestScore) {
                best = m;
                bestScore = score;
            }
        }
        return best;
    }

    /** Prefers, among overloaded setters, the one whose parameter suits the JSON value. */
    private static int score(Class<?> p, JsonValue value) {
        switch (value.getValueType()) {
            case STRING:
                return p == String.class ? 3 : (p.isEnum() ? 2 : 1);
            case NUMBER:
                return (p.isPrimitive() && p != boolean.class) || Number.class.isAssignableFrom(p) ? 3 : 1;
            case TRUE:
            case FALSE:
                return p == boolean.class || p == Boolean.class ? 3 : 1;
            case ARRAY:
                return Collection.class.isAssignableFrom(p) || p.isArray() ? 3 : 0;
            case OBJECT:
                return !p.isPrimitive() && p != String.class ? 3 : 0;
            default:
                return 0;
        }
    }

    private static Method findProperty(Class<?> type, String key) {
        try {
            Method m = type.getMethod(key + "Property");
            return m.getParameterCount() == 0 ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private static Type elementTypeOfProperty(Type propertyType) {
        if (propertyType instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) propertyType).getActualTypeArguments();
            return args.length == 1 ? args[0] : null;
        }
        return null;
    }

    private static Type valueTypeOfProperty(Type propertyType, Object current) {
        Class<?> raw = rawClass(propertyType);
        if (raw != null) {
            String n = raw.getSimpleName();
            if (n.contains("String")) return String.class;
            if (n.contains("Integer")) return Integer.class;
            if (n.contains("Long")) return Long.class;
            if (n.contains("Double")) return Double.class;
            if (n.contains("Float")) return Float.class;
            if (n.contains("Boolean")) return Boolean.class;
        }
        Type arg = elementTypeOfProperty(propertyType);
        if (arg != null) return arg;
        return current != null ? current.getClass() : Object.class;
    }

    private static Object convert(JsonValue value, Type type) {
        return convert(value, type, false);
    }

    private static Object convert(JsonValue value, Type type, boolean observable) {
        if (value == null || value.getValueType() == JsonValue.ValueType.NULL) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == null || raw == Object.class) {
            return plain(value);
        }
        if (JsonValue.class.isAssignableFrom(raw)) {
            return raw.isInstance(value) ? value : null;
        }
        if (raw == String.class) {
            switch (value.getValueType()) {
                case STRING: return ((JsonString) value).getString();
                case TRUE: return "true";
                case FALSE: return "false";
                default: return value.toString();
            }
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw) || raw == Boolean.class
                || raw == Character.class) {
            return scalar(value, raw);
        }
        if (raw.isEnum()) {
            if (value.getValueType() == JsonValue.ValueType.STRING) {
                for (Object c : raw.getEnumConstants()) {
                    if (((Enum<?>) c).name().equals(((JsonString) value).getString())) return c;
                }
            } else if (value.getValueType() == JsonValue.ValueType.NUMBER) {
                int i = ((JsonNumber) value).intValue();
                Object[] all = raw.getEnumConstants();
                return i >= 0 && i < all.length ? all[i] : null;
            }
            return null;
        }
        if (raw.isArray()) {
            if (value.getValueType() != JsonValue.ValueType.ARRAY) return null;
            JsonArray array = (JsonArray) value;
            Type component = type instanceof GenericArrayType
                    ? ((GenericArrayType) type).getGenericComponentType() : raw.getComponentType();
            Object result = Array.newInstance(rawClass(component), array.size());
            for (int i = 0; i < array.size(); i++) {
                Object item = convert(array.get(i), component);
                if (item != null || !raw.getComponentType().isPrimitive()) {
                    Array.set(result, i, item);
                }
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (value.getValueType() != JsonValue.ValueType.ARRAY) return null;
            Type elem = typeArgument(type, 0);
            Collection<Object> result;
            if (observable || ObservableList.class.isAssignableFrom(raw)) {
                result = FXCollections.observableArrayList();
            } else if (Set.class.isAssignableFrom(raw)) {
                result = new LinkedHashSet<>();
            } else {
                result = new ArrayList<>();
            }
            for (JsonValue item : (JsonArray) value) {
                result.add(convert(item, elem));
            }
            return result;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (value.getValueType() != JsonValue.ValueType.OBJECT) return null;
            Type valType = typeArgument(type, 1);
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<String, JsonValue> e : ((JsonObject) value).entrySet()) {
                result.put(e.getKey(), convert(e.getValue(), valType));
            }
            return result;
        }
        if (value.getValueType() == JsonValue.ValueType.OBJECT) {
            return readObject((JsonObject) value, raw);
        }
        return null;
    }

    private static Object scalar(JsonValue value, Class<?> raw) {
        Class<?> t = raw.isPrimitive() ? boxed(raw) : raw;
        try {
            if (t == Boolean.class) {
                switch (value.getValueType()) {
                    case TRUE: return Boolean.TRUE;
                    case FALSE: return Boolean.FALSE;
                    case NUMBER: return ((JsonNumber) value).intValue() != 0;
                    case STRING: return Boolean.parseBoolean(((JsonString) value).getString().trim());
                    default: return null;
                }
            }
            BigDecimal number;
            if (value.getValueType() == JsonValue.ValueType.NUMBER) {
                number = ((JsonNumber) value).bigDecimalValue();
            } else if (value.getValueType() == JsonValue.ValueType.STRING) {
                String s = ((JsonString) value).getString().trim();
                if (t == Character.class) return s.isEmpty() ? null : s.charAt(0);
                if (s.isEmpty()) return null;
                number = new BigDecimal(s);
            } else if (value.getValueType() == JsonValue.ValueType.TRUE) {
                number = BigDecimal.ONE;
            } else if (value.getValueType() == JsonValue.ValueType.FALSE) {
                number = BigDecimal.ZERO;
            } else {
                return null;
            }
            if (t == Integer.class) return number.intValue();
            if (t == Long.class) return number.longValue();
            if (t == Double.class) return number.doubleValue();
            if (t == Float.class) return number.floatValue();
            if (t == Short.class) return number.shortValue();
            if (t == Byte.class) return number.byteValue();
            if (t == BigDecimal.class) return number;
            if (t == BigInteger.class) return number.toBigInteger();
            if (t == Character.class) return (char) number.intValue();
            return number;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Class<?> boxed(Class<?> p) {
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == boolean.class) return Boolean.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        if (p == char.class) return Character.class;
        return p;
    }

    private static Object plain(JsonValue value) {
        switch (value.getValueType()) {
            case STRING: return ((JsonString) value).getString();
            case NUMBER: {
                JsonNumber n = (JsonNumber) value;
                return n.isIntegral() ? (Object) n.longValue() : (Object) n.doubleValue();
            }
            case TRUE: return Boolean.TRUE;
            case FALSE: return Boolean.FALSE;
            case ARRAY: {
                List<Object> list = new ArrayList<>();
                for (JsonValue v : (JsonArray) value) list.add(plain(v));
                return list;
            }
            case OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                for (Map.Entry<String, JsonValue> e : ((JsonObject) value).entrySet()) {
                    map.put(e.getKey(), plain(e.getValue()));
                }
                return map;
            }
            default: return null;
        }
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (index < args.length) return args[index];
        }
        return Object.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return rawClass(((ParameterizedType) type).getRawType());
        if (type instanceof GenericArrayType) {
            Class<?> c = rawClass(((GenericArrayType) type).getGenericComponentType());
            return c == null ? null : Array.newInstance(c, 0).getClass();
        }
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return upper.length > 0 ? rawClass(upper[0]) : Object.class;
        }
        return Object.class;
    }

    private static Object invoke(Method m, Object target, Object... args) {
        try {
            return m.invoke(target, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw new IllegalStateException("Cannot call " + m, e);
        }
    }

    // ---- writing ----

    private static JsonValue write(Object value) {
        if (value == null) return JsonValue.NULL;
        if (value instanceof JsonValue) return (JsonValue) value;
        if (value instanceof String || value instanceof Character || value instanceof Enum) {
            return Json.createValue(value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
        }
        if (value instanceof Boolean) return (Boolean) value ? JsonValue.TRUE : JsonValue.FALSE;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return Json.createValue(((Number) value).intValue());
        }
        if (value instanceof Long) return Json.createValue((Long) value);
        if (value instanceof BigDecimal) return Json.createValue((BigDecimal) value);
        if (value instanceof BigInteger) return Json.createValue((BigInteger) value);
        if (value instanceof Number) return Json.createValue(((Number) value).doubleValue());
        if (value instanceof ObservableValue) return write(((ObservableValue<?>) value).getValue());
        if (value instanceof Collection || value.getClass().isArray()) {
            JsonArrayBuilder array = Json.createArrayBuilder();
            if (value instanceof Collection) {
                for (Object item : (Collection<?>) value) array.add(write(item));
            } else {
                for (int i = 0; i < Array.getLength(value); i++) array.add(write(Array.get(value, i)));
            }
            return array.build();
        }
        if (value instanceof Map) {
            JsonObjectBuilder object = Json.createObjectBuilder();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                object.add(String.valueOf(e.getKey()), write(e.getValue()));
            }
            return object.build();
        }
        JsonObjectBuilder object = Json.createObjectBuilder();
        for (Method m : value.getClass().getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                    || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = m.getName();
            String prop;
            if (name.startsWith("get") && name.length() > 3) {
                prop = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                prop = name.substring(2);
            } else {
                continue;
            }
            if (!hasSetter(value.getClass(), prop)) {
                continue;
            }
            object.add(Introspector.decapitalize(prop), write(invoke(m, value)));
        }
        return object.build();
    }

    private static boolean hasSetter(Class<?> type, String prop) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals("set" + prop) && m.getParameterCount() == 1) return true;
        }
        return false;
    }
}
