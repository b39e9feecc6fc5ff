package ru.pelraro.util.analytics;

/**
 * The statements of the network statistics (net_stat.db, table stats): one row per manager, the
 * seconds of each quality as key and value ("http_sample_good", "12"), and their reset.
 */
final class NetworkAnalyticsContract {
    static final String[] INIT_STATEMENTS = {
            "INSERT INTO stats (manager) VALUES ('facebook_sample')",
            "INSERT INTO stats (manager) VALUES ('composite_sample')",
            "INSERT INTO stats (manager) VALUES ('hardware_sample')",
            "INSERT INTO stats (manager) VALUES ('http_sample')"
    };

    static final String SELECT_STATS = "SELECT manager || '_poor', poor FROM stats"
            + " UNION ALL SELECT manager || '_moderate', moderate FROM stats"
            + " UNION ALL SELECT manager || '_good', good FROM stats"
            + " UNION ALL SELECT manager || '_excellent', excellent FROM stats";

    static final String CLEAR_STATS = "UPDATE stats SET poor = 0, moderate = 0, good = 0, excellent = 0";
}
