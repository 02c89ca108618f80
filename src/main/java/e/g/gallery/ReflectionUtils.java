package e.g.gallery;

import java.io.Serializable;

public class ReflectionUtils {

    /**
     * Instantiates the given class calling newInstance on it
     * @param clazz The class to instantiate
     * @param <T> The type of the class
     * @return An instance of the clazz passed in.
     */
    public static <T> T newInstance(Class<? extends T> clazz)  {
        try {
            // Needs an accessible no-argument constructor, otherwise the exceptions below are
            // raised.
            return clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Could not instantiate " + clazz, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Could not instantiate" + clazz + ", make sure the class is public and static", e);
        }
    }

    /**
     * Unchecked cast: a Serializable that is not a Class fails at the cast here, but a wrong Class
     * type only fails later where it is used.
     */
    public static <T> Class<? extends T> toClass(Serializable value) {
        @SuppressWarnings("unchecked")
        Class<? extends T> rawClass = (Class<? extends T>) value;
        return rawClass;
    }

}
