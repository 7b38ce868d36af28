/*
 * Stateless parsing: parse never fails and always returns a ParsedKey whose two parts are non-null
 * strings.
 */
package app.cart;

/**
 * Splits a cart key of the form "prefix_suffix" at its last underscore. A key without one has an
 * empty prefix, so it carries no promotion part.
 */
public final class CartKeyParser {

    private CartKeyParser() {
    }

    public static ParsedKey parse(String key) {
        if (key == null) return new ParsedKey("", "");
        // The last underscore wins: "a_b_c" gives prefix "a_b" and suffix "c", and "abc_" gives
        // prefix "abc" with an empty suffix.
        int cut = key.lastIndexOf('_');
        if (cut < 0) return new ParsedKey("", key);
        return new ParsedKey(key.substring(0, cut), key.substring(cut + 1));
    }

    public static final class ParsedKey {
        private final String keyPrefix;
        private final String keySuffix;

        /**
         * Package-private, so code outside this package gets instances only from parse.
         */
        ParsedKey(String keyPrefix, String keySuffix) {
            this.keyPrefix = keyPrefix;
            this.keySuffix = keySuffix;
        }

        public String getKeyPrefix() {
            return keyPrefix;
        }

        public String getKeySuffix() {
            return keySuffix;
        }
    }
}
