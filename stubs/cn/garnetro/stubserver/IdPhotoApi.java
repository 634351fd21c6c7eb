// Stand-in for the app's backend, its update URL and the ID-photo API: the ID-photo API part (https://apicall.id-photo-verify.com/api/): photo check, ID photos per spec and background, watermarks, print sheets, images.
package cn.garnetro.stubserver;

import cn.garnetro.library.mvvmbase.net.HttpUrlApi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static cn.garnetro.stubserver.StubServers.map;

/**
 * Calls (form or query fields, any method): check_photo(file), make_id_photo(file, spec_id,
 * fair_level), get_unwatermarked(file_name). "file" is a path on this machine. Images: GET
 * take_pic_wm/&lt;name&gt; (watermarked, at once) and take_pic/&lt;name&gt; (clean, after
 * get_unwatermarked).
 */
public class IdPhotoApi {

    /** One spec id: pixel size at 300 dpi and the backgrounds it is made in. */
    public static final class Spec {
        public final String name;
        public final String size;
        public final int width;
        public final int height;
        public final List<String> colours;

        Spec(String name, String size, int width, int height, List<String> colours) {
            this.name = name;
            this.size = size;
            this.width = width;
            this.height = height;
            this.colours = colours;
        }
    }

    /** Background names: ShowWaterPhotoActivity labels a file by the key its name contains. */
    static final String[] COLOURS = {"blue2", "white2", "red2", "blue32", "grey2", "blue22"};
    private static final int[] RGB = {0x438EDB, 0xFFFFFF, 0xE0301E, 0x8EC5F0, 0xB4B4B4, 0x1F4E9C};
    /** 6-inch print sheet at 300 dpi. */
    static final int PRINT_W = 1800;
    static final int PRINT_H = 1200;
    private static final int GAP = 30;
    static final String CLEAN_URL = HttpUrlApi.ID_PHOTO_API_URL + "take_pic/";
    private static final Pattern SIZE = Pattern.compile("(\\d+(?:\\.\\d+)?)\\s*[x×X*]\\s*(\\d+(?:\\.\\d+)?)\\s*(mm|cm|px)?", Pattern.CASE_INSENSITIVE);

    private final StubServers owner;
    private final Map<String, Spec> specs = new ConcurrentHashMap<>();
    private final Map<String, Spec> specsByName = new ConcurrentHashMap<>();
    private final Path dir;
    /** Watermarked images (served at once), clean images (served once unlocked), clean name -> clean print name. */
    private final Map<String, Path> marked = new ConcurrentHashMap<>();
    private final Map<String, Path> clean = new ConcurrentHashMap<>();
    private final Map<String, String> printOf = new ConcurrentHashMap<>();
    private final Set<String> unlocked = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    IdPhotoApi(StubServers owner) throws IOException {
        this.owner = owner;
        this.dir = Files.createTempDirectory("stub-idphoto");
        String path = System.getProperty("stub.moresize", "src/main/assets/moresize.json");
        try (Reader in = new InputStreamReader(new FileInputStream(path), Charset.forName("UTF-8"))) {
            JsonElement root = owner.gson.fromJson(in, JsonElement.class);
            JsonArray list = root.isJsonArray() ? root.getAsJsonArray() : root.getAsJsonObject().getAsJsonArray("ds");
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                addSpecs(text(o, "name"), text(o, "size"), text(o, "id"));
            }
        } catch (IOException | RuntimeException e) {
            System.err.println("StubServers: sizes of " + path + " not read (" + e + "); every spec_id is unknown");
        }
    }

    /** Ids "a,b,c" are one spec each, one background each; a lone id makes blue, white and red. */
    private void addSpecs(String name, String size, String ids) {
        Matcher m = SIZE.matcher(size);
        if (ids.trim().isEmpty() || !m.find()) {
            return;
        }
        String unit = m.group(3) == null ? "mm" : m.group(3).toLowerCase();
        double perUnit = unit.equals("px") ? 1 : unit.equals("cm") ? 300 / 2.54 : 300 / 25.4;
        int w = (int) Math.round(Double.parseDouble(m.group(1)) * perUnit);
        int h = (int) Math.round(Double.parseDouble(m.group(2)) * perUnit);
        String[] list = ids.split(",");
        for (int i = 0; i < list.length; i++) {
            List<String> colours = list.length == 1 ? Arrays.asList(COLOURS).subList(0, 3)
                    : Collections.singletonList(COLOURS[i % COLOURS.length]);
            Spec s = new Spec(name, size, w, h, colours);
            specs.put(list[i].trim(), s);
            specsByName.put(name, s);
        }
    }

    Spec specByName(String name) {
        return name == null ? null : specsByName.get(name);
    }

    StubServers.Res handle(StubServers.Req r) {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1);
        switch (name) {
            case "check_photo":
                return owner.json(check(r.form.get("file")));
            case "make_id_photo":
                return owner.json(make(r.form));
            case "get_unwatermarked":
                return owner.json(unwatermarked(r.form.get("file_name")));
            default:
                StubServers.Res img = "GET".equals(r.method) ? image(name) : null;
                return img != null ? img : new StubServers.Res(404, "text/plain", ("no such call or image: " + name).getBytes(Charset.forName("UTF-8")));
        }
    }

    /** IdPhotoTest: code 200 when the file is a readable photo. */
    private Map<String, Object> check(String file) {
        if (file == null || file.isEmpty()) {
            return map("code", 400, "msg", "缺少参数 file");
        }
        if (!new File(file).isFile()) {
            return map("code", 404, "msg", "文件不存在");
        }
        BufferedImage img = read(new File(file));
        if (img == null) {
            return map("code", 415, "msg", "无法识别的图片");
        }
        if (img.getWidth() < 50 || img.getHeight() < 50) {
            return map("code", 422, "msg", "照片太小");
        }
        return map("code", 200, "msg", "ok");
    }

    /** WatermrkedPhoto: per background a clean and a watermarked photo, and print sheets when 2+ fit. */
    private Map<String, Object> make(Map<String, String> form) {
        Spec spec = specs.get(String.valueOf(form.get("spec_id")).trim());
        if (spec == null) {
            return map("code", 404, "msg", "未知规格 " + form.get("spec_id"));
        }
        Map<String, Object> checked = check(form.get("file"));
        if (!Integer.valueOf(200).equals(checked.get("code"))) {
            return checked;
        }
        int level;
        try {
            level = Math.max(1, Math.min(5, Integer.parseInt(form.get("fair_level").trim())));
        } catch (RuntimeException e) {
            level = 1;
        }
        BufferedImage photo = read(new File(form.get("file")));
        if (level > 1) { // "beauty": a little brighter per level
            photo = new RescaleOp(1 + 0.04f * (level - 1), 4f * (level - 1), null).filter(photo, null);
        }
        List<String> names = new ArrayList<>();
        List<String> namesWm = new ArrayList<>();
        List<String> prints = new ArrayList<>();
        List<String> printsWm = new ArrayList<>();
        String batch = UUID.randomUUID().toString().replace("-", "");
        for (String colour : spec.colours) {
            String base = batch + "_" + colour;
            BufferedImage id = compose(photo, spec.width, spec.height, RGB[Arrays.asList(COLOURS).indexOf(colour)]);
            names.add(save(id, base + ".png", clean));
            namesWm.add(save(watermark(id), base + "_wm.png", marked));
            BufferedImage sheet = printSheet(id);
            if (sheet != null) {
                prints.add(save(sheet, base + "_print.png", clean));
                printsWm.add(save(watermark(sheet), base + "_print_wm.png", marked));
                printOf.put(base + ".png", base + "_print.png");
            }
        }
        boolean print = !prints.isEmpty();
        Map<String, Object> result = map("is_print", print ? 1 : 0, "file_name_wm", namesWm, "file_name", names,
                "file_name_print_wm", printsWm, "file_name_print", prints, "size", Arrays.asList(spec.width, spec.height),
                "size_print", print ? Arrays.asList(PRINT_W, PRINT_H) : new ArrayList<Integer>());
        return map("code", 200, "msg", "ok", "result", result);
    }

    /** WushuiyinEntity: unlocks a clean photo (and its print sheet) and gives their URLs; 201 when already unlocked. */
    private Map<String, Object> unwatermarked(String fileName) {
        if (fileName == null || !clean.containsKey(fileName)) {
            return map("data", map("code", 404, "msg", "文件不存在", "file_name", "", "file_name_list", ""));
        }
        boolean again = !unlocked.add(fileName);
        String print = printOf.get(fileName);
        if (print != null) {
            unlocked.add(print);
        }
        return map("data", map("code", again ? 201 : 200, "msg", "ok", "file_name", CLEAN_URL + fileName,
                "file_name_list", print == null ? "" : CLEAN_URL + print));
    }

    /** PNG bytes of a made image by name, or null (clean ones only once unlocked). */
    StubServers.Res image(String name) {
        Path p = marked.get(name);
        if (p == null && unlocked.contains(name)) {
            p = clean.get(name);
        }
        if (p == null) {
            return null;
        }
        try {
            return new StubServers.Res(200, "image/png", Files.readAllBytes(p));
        } catch (IOException e) {
            return null;
        }
    }

    void deleteImages() {
        for (Map<String, Path> m : Arrays.asList(marked, clean)) {
            for (Path p : m.values()) {
                p.toFile().delete();
            }
            m.clear();
        }
        dir.toFile().delete();
    }

    /** The photo cropped to the spec's aspect, scaled to 90% and centred on the background. */
    private static BufferedImage compose(BufferedImage photo, int w, int h, int rgb) {
        int sw = photo.getWidth();
        int sh = photo.getHeight();
        int cw = sw;
        int ch = (int) Math.round((double) sw * h / w);
        if (ch > sh) {
            ch = sh;
            cw = (int) Math.round((double) sh * w / h);
        }
        int dw = Math.max(1, w * 9 / 10);
        int dh = Math.max(1, h * 9 / 10);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(photo, (w - dw) / 2, (h - dh) / 2, (w - dw) / 2 + dw, (h - dh) / 2 + dh,
                (sw - cw) / 2, (sh - ch) / 2, (sw - cw) / 2 + cw, (sh - ch) / 2 + ch, null);
        g.dispose();
        return out;
    }

    /** A copy with translucent diagonal grey bands and, where fonts exist, the word 样片 (or SAMPLE). */
    private static BufferedImage watermark(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(img, 0, 0, null);
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.4f));
        g.rotate(-Math.PI / 6, w / 2.0, h / 2.0);
        int step = Math.max(40, Math.min(w, h) / 3);
        g.setColor(Color.GRAY);
        for (int y = -h; y < 2 * h; y += step) {
            g.fillRect(-w, y, 3 * w, step / 5);
        }
        try {
            g.setColor(Color.WHITE);
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, step / 3));
            String text = font.canDisplayUpTo("样片") < 0 ? "样片" : "SAMPLE";
            g.setFont(font);
            for (int y = -h + step / 2; y < 2 * h; y += step) {
                for (int x = -w; x < 2 * w; x += step * 2) {
                    g.drawString(text, x, y);
                }
            }
        } catch (Throwable noFonts) {
            // the bands alone mark the copy
        }
        g.dispose();
        return out;
    }

    /** As many copies as fit on a 6-inch sheet, or null when fewer than two fit. */
    private static BufferedImage printSheet(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        int cols = (PRINT_W - GAP) / (w + GAP);
        int rows = (PRINT_H - GAP) / (h + GAP);
        if (cols * rows < 2) {
            return null;
        }
        BufferedImage sheet = new BufferedImage(PRINT_W, PRINT_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = sheet.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, PRINT_W, PRINT_H);
        int x0 = (PRINT_W - cols * (w + GAP) + GAP) / 2;
        int y0 = (PRINT_H - rows * (h + GAP) + GAP) / 2;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                g.drawImage(img, x0 + c * (w + GAP), y0 + r * (h + GAP), null);
            }
        }
        g.dispose();
        return sheet;
    }

    /** Writes a PNG into the temp dir and registers it; returns its name. */
    private String save(BufferedImage img, String name, Map<String, Path> into) {
        Path p = dir.resolve(name);
        try {
            ImageIO.write(img, "png", p.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        into.put(name, p);
        return name;
    }

    /** The image as ARGB (so scaling and brightening work for any source type), or null. */
    private static BufferedImage read(File f) {
        try {
            BufferedImage src = ImageIO.read(f);
            if (src == null) {
                return null;
            }
            BufferedImage argb = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = argb.createGraphics();
            g.drawImage(src, 0, 0, null);
            g.dispose();
            return argb;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
