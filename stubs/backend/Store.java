// Stand-in backend for tests and runs (not the real server): the in-memory state it serves,
// loaded at start from seed.json beside this class. Fields are public so tests can check them.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gson fills the store from the seed.json resource, and fix() then rewrites it against the given
 * base. Relative seed times become timestamps around the current clock, and image names become
 * URLs under base. Each reply gets the author it answers. The seeded comments, replies and
 * evaluations are replayed oldest first, ordered by their fixed-width time strings, to build the
 * notice rows. Look-ups scan their lists and give null when nothing matches. Seat counts and
 * activity status are recomputed from the lists and the clock on each call. Messages and notices
 * take ids from the single counter nextId.
 */
public class Store {

    public static class User {
        public int euiId, memberType, receiveType = 1;
        public Integer sex, einRid;
        public String username, password, phone, nickname, name, email, birthday, signature, address,
                education, headSrc, areaid, created, thirdUid;
    }

    public static class Org {
        public int eauId, autType;
        public String username, sponsorName, logo, sponsorSyn, operatorName, certified, address, servicePhone, cityName;
        public List<String> services = new ArrayList<String>();
    }

    public static class Category {
        public int id;
        public String name, icon;
    }

    public static class Banner {
        public int eabId, isDetail;
        public String title, photo, detailSrc;
    }

    public static class Tip {
        public int eelId;
        public String title, content, photo, created;
    }

    public static class Theme {
        public int etoId;
        public String title, colour, firstPhoto, mainPhoto, lastPhoto;
        public List<Group> groups = new ArrayList<Group>();
    }

    public static class Group {
        public int ettId;
        public String photo;
        public List<Integer> activities = new ArrayList<Integer>();
    }

    public static class Activity {
        public int eaiId, eauId, mostNums, model, isReview, browse, praise, share;
        public double fees;
        public boolean cancelled;
        public String title, description, deadline, start, end, created, address, coordinate, rule;
        public List<String> photos = new ArrayList<String>();
        public List<Integer> types = new ArrayList<Integer>();
        public List<Rally> rallies = new ArrayList<Rally>();
        public List<Trip> trips = new ArrayList<Trip>();
        public Review review;
    }

    public static class Rally {
        public String rallyAddress, rallyCoordinate, rallyTime, leaveTime;
    }

    public static class Trip {
        public String date, description;
        public List<Segment> segments = new ArrayList<Segment>();
    }

    public static class Segment {
        public String startTime, endTime, description;
    }

    public static class Review {
        public String details;
        public List<String> photos = new ArrayList<String>();
    }

    /** A sign-up; status 0 cancelled, 1 awaiting review, 2 awaiting payment, 3 confirmed (paid),
     *  4 rejected, 5 checked in, 6 completed, 7 absent, 8 evaluated. */
    public static class Signup {
        public int easId, eaiId, euiId, sex, status, totalMinute;
        public String linkman, telephone, time;
        public boolean hidden;
    }

    public static class Collection {
        public int eucId, euiId, eaiId;
        public String time;
    }

    public static class Comment {
        public int eacId, eaiId, euiId;
        public String content, time;
    }

    /** A reply under root comment eacId; parent = the earId replied to, 0 for the root comment. */
    public static class Reply {
        public int earId, eacId, parent, euiId, toEuiId;
        public String content, time;
    }

    public static class Evaluation {
        public int id, eauId, eaiId, easId, euiId, score, anonymous;
        public String content, time;
    }

    public static class Message {
        public int eunId, euiId, type;
        public String title, content, time;
        public boolean deleted;
    }

    /** A comment notification row; kind 1 = to me, 2 = mine, 3 = by someone I follow. */
    public static class Notice {
        public int eclId, euiId, kind, commentType, eacId, earId, evalId;
        public boolean read, hidden;
    }

    public static class Region {
        public String id, parent, name;
    }

    public List<String> industries = new ArrayList<String>();
    public List<Region> provinces = new ArrayList<Region>(), cities = new ArrayList<Region>(), areas = new ArrayList<Region>();
    public List<User> users = new ArrayList<User>();
    public List<Org> organisers = new ArrayList<Org>();
    public List<Category> categories = new ArrayList<Category>();
    public List<Banner> banners = new ArrayList<Banner>();
    public List<Tip> tips = new ArrayList<Tip>();
    public List<Theme> themes = new ArrayList<Theme>();
    public List<Activity> activities = new ArrayList<Activity>();
    public List<Signup> signups = new ArrayList<Signup>();
    public List<Collection> collections = new ArrayList<Collection>();
    public List<Comment> comments = new ArrayList<Comment>();
    public List<Reply> replies = new ArrayList<Reply>();
    public List<Evaluation> evaluations = new ArrayList<Evaluation>();
    public List<Message> messages = new ArrayList<Message>();
    /** [follower euiId, followed euiId] */
    public List<int[]> follows = new ArrayList<int[]>();
    /** [euiId, eauId] */
    public List<int[]> orgFollows = new ArrayList<int[]>();
    public List<Notice> notices = new ArrayList<Notice>();
    /** access token -> euiId */
    public Map<String, Integer> tokens = new HashMap<String, Integer>();
    /** phone -> last SMS code issued */
    public Map<String, String> codes = new HashMap<String, String>();
    public int nextId = 1000;

    static Store load(String base) {
        Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8);
        Store s = new Gson().fromJson(in, Store.class);
        s.fix(base);
        return s;
    }

    // ---- time ----

    static final String FMT = "yyyy-MM-dd HH:mm:ss";

    static String fmt(long ms) {
        return new SimpleDateFormat(FMT).format(ms);
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static long ms(String t) {
        try {
            return new SimpleDateFormat(FMT).parse(t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Seed times: "now", "now-5m", "now+2h", "now-3d"; "+7 09:00" = in 7 days at 09:00; else absolute. */
    static String when(String t) {
        if (t == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MILLISECOND, 0);
        if (t.startsWith("now")) {
            c.set(Calendar.SECOND, 0);
            String d = t.substring(3);
            if (d.length() > 1) {
                int n = Integer.parseInt(d.substring(0, d.length() - 1).replace("+", ""));
                char u = d.charAt(d.length() - 1);
                c.add(u == 'm' ? Calendar.MINUTE : u == 'h' ? Calendar.HOUR_OF_DAY : Calendar.DAY_OF_MONTH, n);
            }
            return fmt(c.getTimeInMillis());
        }
        if (t.startsWith("+") || t.startsWith("-")) {
            String[] p = t.split(" ");
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p[0].replace("+", "")));
            String[] hm = (p.length > 1 ? p[1] : "09:00").split(":");
            c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
            c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
            c.set(Calendar.SECOND, 0);
            return fmt(c.getTimeInMillis());
        }
        return t;
    }

    static String img(String base, String p) {
        return p == null || p.isEmpty() || p.startsWith("http") ? p : base + "images/" + p.replace("img/", "");
    }

    /** Turns seed times into dates around now, image names into this server's URLs, derives the rest. */
    private void fix(String base) {
        for (User u : users) {
            u.created = when(u.created);
            u.headSrc = img(base, u.headSrc);
        }
        for (Org o : organisers) {
            o.certified = when(o.certified);
            o.logo = img(base, o.logo);
        }
        for (Category c : categories) {
            c.icon = img(base, c.icon);
        }
        for (Banner b : banners) {
            b.photo = img(base, b.photo);
            if (b.isDetail == 1) {
                b.detailSrc = base + b.detailSrc;
            }
        }
        for (Tip t : tips) {
            t.photo = img(base, t.photo);
            t.created = when(t.created);
        }
        for (Theme t : themes) {
            t.firstPhoto = img(base, t.firstPhoto);
            t.mainPhoto = img(base, t.mainPhoto);
            t.lastPhoto = img(base, t.lastPhoto);
            for (Group g : t.groups) {
                g.photo = img(base, g.photo);
            }
        }
        for (Activity a : activities) {
            a.deadline = when(a.deadline);
            a.start = when(a.start);
            a.end = when(a.end);
            a.created = when(a.created);
            for (int i = 0; i < a.photos.size(); i++) {
                a.photos.set(i, img(base, a.photos.get(i)));
            }
            for (Trip t : a.trips) {
                t.date = when(t.date);
            }
            for (Rally r : a.rallies) {
                r.rallyTime = when(r.rallyTime);
                r.leaveTime = when(r.leaveTime);
            }
            if (a.review != null) {
                for (int i = 0; i < a.review.photos.size(); i++) {
                    a.review.photos.set(i, img(base, a.review.photos.get(i)));
                }
            }
        }
        for (Signup x : signups) {
            x.time = when(x.time);
        }
        for (Collection x : collections) {
            x.time = when(x.time);
        }
        for (Message x : messages) {
            x.time = when(x.time);
        }
        for (Comment x : comments) {
            x.time = when(x.time);
        }
        for (Reply x : replies) {
            x.time = when(x.time);
            x.toEuiId = x.parent == 0 ? comment(x.eacId).euiId : reply(x.parent).euiId;
        }
        for (Evaluation x : evaluations) {
            x.time = when(x.time);
        }
        // Notifications of the seeded comments, replies and evaluations, oldest first.
        List<Object[]> ev = new ArrayList<Object[]>();
        for (Comment x : comments) {
            ev.add(new Object[]{x.time, x});
        }
        for (Reply x : replies) {
            ev.add(new Object[]{x.time, x});
        }
        for (Evaluation x : evaluations) {
            ev.add(new Object[]{x.time, x});
        }
        Collections.sort(ev, new Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                return ((String) a[0]).compareTo((String) b[0]);
            }
        });
        for (Object[] e : ev) {
            if (e[1] instanceof Comment) {
                noteComment((Comment) e[1]);
            } else if (e[1] instanceof Reply) {
                noteReply((Reply) e[1]);
            } else {
                noteEvaluation((Evaluation) e[1]);
            }
        }
    }

    int id() {
        return nextId++;
    }

    // ---- look-ups ----

    public User user(int euiId) {
        for (User u : users) {
            if (u.euiId == euiId) {
                return u;
            }
        }
        return null;
    }

    /** By username or bound phone. */
    public User user(String username) {
        if (username == null) {
            return null;
        }
        for (User u : users) {
            if (username.equals(u.username) || username.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public Org org(int eauId) {
        for (Org o : organisers) {
            if (o.eauId == eauId) {
                return o;
            }
        }
        return null;
    }

    public Activity activity(int eaiId) {
        for (Activity a : activities) {
            if (a.eaiId == eaiId) {
                return a;
            }
        }
        return null;
    }

    public Signup signup(int easId) {
        for (Signup s : signups) {
            if (s.easId == easId) {
                return s;
            }
        }
        return null;
    }

    public Comment comment(int eacId) {
        for (Comment c : comments) {
            if (c.eacId == eacId) {
                return c;
            }
        }
        return null;
    }

    public Reply reply(int earId) {
        for (Reply r : replies) {
            if (r.earId == earId) {
                return r;
            }
        }
        return null;
    }

    public Evaluation evaluation(int id) {
        for (Evaluation e : evaluations) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    Region region(List<Region> list, String id) {
        for (Region r : list) {
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    // ---- derived state ----

    static boolean taken(Signup s) {
        return s.status != 0 && s.status != 4;
    }

    /** Sign-ups holding a seat, in sign-up order. */
    public List<Signup> seats(int eaiId) {
        List<Signup> l = new ArrayList<Signup>();
        for (Signup s : signups) {
            if (s.eaiId == eaiId && taken(s)) {
                l.add(s);
            }
        }
        return l;
    }

    /** The user's latest sign-up holding a seat on the activity, or null. */
    public Signup mySignup(int euiId, int eaiId) {
        Signup m = null;
        for (Signup s : signups) {
            if (s.eaiId == eaiId && s.euiId == euiId && taken(s)) {
                m = s;
            }
        }
        return m;
    }

    /** 0 cancelled, 1 sign-up open, 2 sign-up closed, 3 in progress, 4 ended, 5 full. */
    public int status(Activity a) {
        if (a.cancelled) {
            return 0;
        }
        long now = System.currentTimeMillis();
        if (now < ms(a.deadline)) {
            return a.mostNums > 0 && seats(a.eaiId).size() >= a.mostNums ? 5 : 1;
        }
        if (now < ms(a.start)) {
            return 2;
        }
        return now <= ms(a.end) ? 3 : 4;
    }

    public boolean follows(int from, int to) {
        for (int[] f : follows) {
            if (f[0] == from && f[1] == to) {
                return true;
            }
        }
        return false;
    }

    public boolean followsOrg(int euiId, int eauId) {
        for (int[] f : orgFollows) {
            if (f[0] == euiId && f[1] == eauId) {
                return true;
            }
        }
        return false;
    }

    public Collection collection(int euiId, int eaiId) {
        for (Collection c : collections) {
            if (c.euiId == euiId && c.eaiId == eaiId) {
                return c;
            }
        }
        return null;
    }

    public List<Reply> repliesOf(int eacId) {
        List<Reply> l = new ArrayList<Reply>();
        for (Reply r : replies) {
            if (r.eacId == eacId) {
                l.add(r);
            }
        }
        return l;
    }

    /** Root comments of an activity, newest first. */
    public List<Comment> commentsOn(int eaiId) {
        List<Comment> l = new ArrayList<Comment>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).eaiId == eaiId) {
                l.add(comments.get(i));
            }
        }
        return l;
    }

    // ---- plain reads for tests ----

    /** Usernames the user follows. */
    public List<String> followsOf(String username) {
        List<String> l = new ArrayList<String>();
        User u = user(username);
        for (int[] f : follows) {
            if (u != null && f[0] == u.euiId) {
                l.add(user(f[1]).username);
            }
        }
        return l;
    }

    /** Activity ids the user collected. */
    public List<Integer> collectionsOf(String username) {
        List<Integer> l = new ArrayList<Integer>();
        User u = user(username);
        for (Collection c : collections) {
            if (u != null && c.euiId == u.euiId) {
                l.add(c.eaiId);
            }
        }
        return l;
    }

    /** The user's sign-ups (hidden ones too). */
    public List<Signup> signupsOf(String username) {
        List<Signup> l = new ArrayList<Signup>();
        User u = user(username);
        for (Signup s : signups) {
            if (u != null && s.euiId == u.euiId) {
                l.add(s);
            }
        }
        return l;
    }

    // ---- changes ----

    void message(int euiId, int type, String title, String content) {
        Message m = new Message();
        m.eunId = id();
        m.euiId = euiId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.time = now();
        messages.add(m);
    }

    private void notice(int euiId, int kind, int commentType, int eacId, int earId, int evalId) {
        Notice n = new Notice();
        n.eclId = id();
        n.euiId = euiId;
        n.kind = kind;
        n.commentType = commentType;
        n.eacId = eacId;
        n.earId = earId;
        n.evalId = evalId;
        notices.add(n);
    }

    private void noteFollowers(int author, int eacId, int earId) {
        for (int[] f : follows) {
            if (f[1] == author) {
                notice(f[0], 3, 1, eacId, earId, 0);
            }
        }
    }

    void noteComment(Comment c) {
        notice(c.euiId, 2, 1, c.eacId, 0, 0);
        noteFollowers(c.euiId, c.eacId, 0);
    }

    void noteReply(Reply r) {
        notice(r.euiId, 2, 1, r.eacId, r.earId, 0);
        if (r.toEuiId != r.euiId) {
            notice(r.toEuiId, 1, 1, r.eacId, r.earId, 0);
        }
        noteFollowers(r.euiId, r.eacId, r.earId);
    }

    void noteEvaluation(Evaluation e) {
        notice(e.euiId, 2, 2, 0, 0, e.id);
    }
}
