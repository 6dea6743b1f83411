/*
 * Converts between Java collections and values of class a. toJsonArray walks any Iterable and
 * returns an ArrayList of each element passed through JsonEncoder.encode. fromJsonArray accepts
 * only an exact instance of a. It builds an empty collection matching the target type, then
 * decodes each element with JsonDecoder.decode against the first type argument. isCollectionType
 * reports whether a class is a Collection.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.TreeSet;

import org.json.alipay.a;

public class CollectionAdapter implements ObjectSerializer, ObjectDeserializer {

   @Override
   public Object toJsonArray(Object value) {
      // value must be an Iterable, or the cast throws; null throws as well.
      Collection<Object> items = new ArrayList();

      for (Object item : (Iterable<?>) value) {
         Object converted = JsonEncoder.encode(item);
         items.add(converted);
      }

      return items;
   }

   @Override
   public boolean isCollectionType(Class<?> clazz) {
      return Collection.class.isAssignableFrom(clazz);
   }

   public static Collection createCollectionInstance(Class<?> collectionClass, Type type) {
      // The checks ask whether the requested type can hold each concrete class, in order, so Set
      // gets a HashSet, SortedSet skips both hash sets and gets a TreeSet, and List gets an
      // ArrayList.
      if (collectionClass == AbstractCollection.class || collectionClass == Collection.class || collectionClass == Iterable.class) {
         return new ArrayList();
      } else if (collectionClass.isAssignableFrom(HashSet.class)) {
         return new HashSet();
      } else if (collectionClass.isAssignableFrom(LinkedHashSet.class)) {
         return new LinkedHashSet();
      } else if (collectionClass.isAssignableFrom(TreeSet.class)) {
         return new TreeSet();
      } else if (collectionClass.isAssignableFrom(ArrayList.class)) {
         return new ArrayList();
      } else {
         if (collectionClass.isAssignableFrom(EnumSet.class)) {
            Class elementType;
            if (type instanceof ParameterizedType) {
               ParameterizedType parameterizedType = (ParameterizedType) type;
               Type[] typeArguments = parameterizedType.getActualTypeArguments();
               // The element type must be a plain Class; a parameterized argument fails this cast.
               // A raw type falls back to Object.class.
               elementType = (Class) typeArguments[0];
            } else {
               elementType = Object.class;
            }

            return EnumSet.noneOf(elementType);
         } else {
            try {
               // Any other type needs an accessible no-argument constructor; failure becomes
               // IllegalArgumentException.
               return (Collection) collectionClass.newInstance();
            } catch (Exception e) {
               throw new IllegalArgumentException("create instane error, class " + collectionClass.getName());
            }
         }
      }
   }

   @Override
   public Object fromJsonArray(Object value, Type type) {
      // Uses exact class equality, so subclasses of a also return null.
      if (!value.getClass().equals(a.class)) {
         return null;
      } else {
         Class<?> rawClass = TypeUtils.getRawClass(type);
         a array = (a) value;
         // The collection is built before the generic check, so a raw target type still throws
         // after this step.
         Collection collection = createCollectionInstance(rawClass, type);
         if (!(type instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Does not support the implement for generics.");
         } else {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] types = parameterizedType.getActualTypeArguments();
            Type elementType = types[0];

            // Loops i from 0 up to the value of array.a(), adding each decoded element in order.
            for(int i = 0; i < array.a(); ++i) {
               Object element = array.a(i);
               Object converted = JsonDecoder.decode(element, elementType);
               collection.add(converted);
            }

            return collection;
         }
      }
   }
}
