package runtime.permissions;

/**
 * An Android runtime permission, by its manifest name.
 */
public final class Permission {

    public final String name;

    private Permission(String name) {
        this.name = name;
    }

    /**
     * Any string is accepted. Since equals is not overridden, two Permissions made from one name
     * are not equal.
     */
    public static Permission fromName(String name) {
        return new Permission(name);
    }

    public String getName() {
        return name;
    }
}
