/*
 * Splits a URL into the part before the query and its ordered parameters, and joins them back.
 * Builder decodes the given query into a Query, and query() appends more pairs. RequestUrl then
 * takes the raw path from the base, and toUrlString rebuilds the string.
 */
package unnamed;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A request's address: the part before the query (its path apart) and the query's parameters. */
public class RequestUrl {

    public final String base;
    public final String path;
    public final Query query;

    public RequestUrl(Builder builder) {
        this.base = builder.base;
        this.path = URI.create(builder.base).getRawPath();
        this.query = builder.query;
    }

    /** The whole address, the query's values URL-encoded when encode is set. */
    public String toUrlString(boolean encode) {
        String q = query.encode(encode);
        // With no parameters the base comes back alone, with no trailing question mark.
        return q.isEmpty() ? base : base + "?" + q;
    }

    public static class Builder {
        final String base;
        final Query query = new Query();

        public Builder(String url) {
            int mark = url.indexOf('?');
            base = mark < 0 ? url : url.substring(0, mark);
            if (mark >= 0) {
                for (String pair : url.substring(mark + 1).split("&")) {
                    // Empty pieces, as from "a=1&&b=2" or a trailing &, are skipped.
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    // A piece with no = becomes a name with an empty value, so "?flag&x=1" gives
                    // (flag, "") and (x, "1"). Only the first = splits, so "a=b=c" gives (a,
                    // "b=c").
                    query.add(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }

        public Builder query(String name, String value) {
            query.add(name, value);
            return this;
        }
    }

    /** Query parameters in order. */
    public static class Query {
        private final List<String[]> params = new ArrayList<>();

        public void add(String name, String value) {
            // A null value is stored as empty, so encode writes "name=" for it.
            params.add(new String[]{name, value == null ? "" : value});
        }

        /** "a=1&b=2", the names and values URL-encoded when encode is set. */
        public String encode(boolean encode) {
            StringBuilder out = new StringBuilder();
            for (String[] p : params) {
                if (out.length() > 0) out.append('&');
                out.append(encode ? URLEncoder.encode(p[0], StandardCharsets.UTF_8) : p[0]).append('=')
                        .append(encode ? URLEncoder.encode(p[1], StandardCharsets.UTF_8) : p[1]);
            }
            return out.toString();
        }
    }
}
