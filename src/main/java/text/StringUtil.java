package text;

/**
 * Joins strings into a builder that callers may go on appending to.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static StringBuilder join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
