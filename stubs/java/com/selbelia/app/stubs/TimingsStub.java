// Stand-in of the online prayer-timings service, for tests and the start command. It is NOT the
// real service: it serves GET /v1/timings/DD-MM-YYYY?latitude=..&longitude=..&method=..&school=..
// on 127.0.0.1 and computes every answer with the adhan library (com.batoulapps.adhan) and
// java.time.chrono.HijrahDate. Times are "HH:mm" in this JVM's default time zone at request time.
package com.selbelia.app.stubs;

import com.batoulapps.adhan.CalculationMethod;
import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.Madhab;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public final class TimingsStub {
    private static final String PREFIX = "/v1/timings/";
    private static final DateTimeFormatter DAY =
            DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final String[] HIJRI_MONTHS = {"Muharram", "Safar", "Rabi al-Awwal",
            "Rabi al-Thani", "Jumada al-Ula", "Jumada al-Akhirah", "Rajab", "Sha'ban",
            "Ramadan", "Shawwal", "Dhu al-Qi'dah", "Dhu al-Hijjah"};

    private TimingsStub() {}

    /** Binds 127.0.0.1 on {@code port} (0 = any free port) and starts serving. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", TimingsStub::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            if (!"GET".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Allow", "GET");
                send(ex, 405, error(405, "Method Not Allowed", "only GET is supported"));
                return;
            }
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) {
                send(ex, 400, error(400, "Bad Request", "expected /v1/timings/DD-MM-YYYY"));
                return;
            }
            LocalDate day;
            HijrahDate h;
            try {
                day = LocalDate.parse(path.substring(PREFIX.length()), DAY);
                h = HijrahDate.from(day); // throws outside its supported range (about 1882-2174)
            } catch (DateTimeException e) {
                send(ex, 400, error(400, "Bad Request", "date must be a valid DD-MM-YYYY"));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Double lat = number(q.get("latitude"), 90), lng = number(q.get("longitude"), 180);
            if (lat == null || lng == null) {
                send(ex, 400, error(400, "Bad Request", "latitude and longitude are required numbers"));
                return;
            }
            CalculationParameters params = parameters(q.get("method"));
            params.madhab = "1".equals(q.get("school")) ? Madhab.HANAFI : Madhab.SHAFI;
            PrayerTimes p = new PrayerTimes(new Coordinates(lat, lng),
                    new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()), params);
            if (p.fajr == null) { // adhan gives nulls when the sun never rises or sets that day
                send(ex, 400, error(400, "Bad Request", "no prayer times for this place and date"));
                return;
            }
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
            // Clock times use the JVM's default zone for any coordinates. The real service answers
            // in the time zone of the location, so places far from this zone get shifted times
            // here.
            hm.setTimeZone(TimeZone.getDefault());
            // The real timings also include Sunset, Midnight, Firstthird and Lastthird, and the
            // real date also has readable, timestamp and gregorian parts. This stub builds only
            // these seven times and the hijri day, English month name and year.
            String timings = "{\"Fajr\":\"" + hm.format(p.fajr) + "\",\"Sunrise\":\"" + hm.format(p.sunrise)
                    + "\",\"Dhuhr\":\"" + hm.format(p.dhuhr) + "\",\"Asr\":\"" + hm.format(p.asr)
                    + "\",\"Maghrib\":\"" + hm.format(p.maghrib) + "\",\"Isha\":\"" + hm.format(p.isha)
                    + "\",\"Imsak\":\"" + hm.format(new Date(p.fajr.getTime() - 10 * 60_000L)) + "\"}";
            String hijri = "{\"day\":\"" + h.get(ChronoField.DAY_OF_MONTH) + "\",\"month\":{\"en\":\""
                    + HIJRI_MONTHS[h.get(ChronoField.MONTH_OF_YEAR) - 1] + "\"},\"year\":\""
                    + h.get(ChronoField.YEAR) + "\"}";
            send(ex, 200, "{\"code\":200,\"status\":\"OK\",\"data\":{\"timings\":" + timings
                    + ",\"date\":{\"hijri\":" + hijri + "}}}");
        } catch (RuntimeException e) {
            send(ex, 500, error(500, "Internal Server Error", "stub failure"));
        }
    }

    /** Method ids: 3 MWL, 2 ISNA, 5 Egyptian, 4 Umm al-Qura; 12 and anything else: 12°/12°. */
    private static CalculationParameters parameters(String method) {
        switch (method == null ? "" : method) {
            case "3": return CalculationMethod.MUSLIM_WORLD_LEAGUE.getParameters();
            case "2": return CalculationMethod.NORTH_AMERICA.getParameters();
            case "5": return CalculationMethod.EGYPTIAN.getParameters();
            case "4": return CalculationMethod.UMM_AL_QURA.getParameters();
            // The real service gives other ids their own angles, e.g. 1 uses 18° for Fajr and
            // Isha. Here every unlisted id gets 12°/12°.
            default: return new CalculationParameters(12.0, 12.0, CalculationMethod.OTHER);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    /** A finite number within ±limit, or null. */
    private static Double number(String s, double limit) {
        try {
            double v = Double.parseDouble(s == null ? "" : s.trim());
            return Math.abs(v) <= limit ? v : null; // also rejects NaN
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String error(int code, String status, String message) {
        return "{\"code\":" + code + ",\"status\":\"" + status + "\",\"data\":\"" + message + "\"}";
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
