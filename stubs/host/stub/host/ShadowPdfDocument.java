// Stands in for android.graphics.pdf.PdfDocument, which Robolectric does not implement ("document
// is closed!" on startPage): each page's Canvas records the text drawn on it, and writeTo writes a
// small real PDF (Helvetica) with those texts at their positions. Registered for the whole host in
// src/test/resources/robolectric.properties (shadows=stub.host.ShadowPdfDocument).
package stub.host;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    private static final Charset WIN_ANSI = Charset.forName("windows-1252");

    private final List<PdfDocument.PageInfo> pageInfos = new ArrayList<>();
    private final List<List<TextRun>> pageTexts = new ArrayList<>();
    private PdfDocument.Page currentPage;
    private boolean closed;

    @Implementation
    protected void __constructor__() {
        // No native document.
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        throwIfClosed();
        if (currentPage != null) {
            throw new IllegalStateException("Previous page not finished!");
        }
        if (pageInfo == null) {
            throw new IllegalArgumentException("page cannot be null");
        }
        currentPage = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new TextCanvas()),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
        return currentPage;
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        throwIfClosed();
        if (page == null || page != currentPage) {
            throw new IllegalStateException("invalid page");
        }
        pageInfos.add(page.getInfo());
        pageTexts.add(((TextCanvas) page.getCanvas()).runs);
        currentPage = null;
        ReflectionHelpers.callInstanceMethod(page, "finish");
    }

    @Implementation
    protected List<PdfDocument.PageInfo> getPages() {
        throwIfClosed();
        // Gives a copy of the finished pages' infos, whereas Android returns an unmodifiable view
        // of its own list.
        return new ArrayList<>(pageInfos);
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        throwIfClosed();
        if (currentPage != null) {
            throw new IllegalStateException("Current page not finished!");
        }
        if (out == null) {
            throw new IllegalArgumentException("out cannot be null!");
        }
        // Android writes everything drawn on each page; this stub writes only the recorded text
        // runs, so shapes and bitmaps never appear in the output, and every run is set in
        // Helvetica or Helvetica-Bold whatever the Paint's typeface.
        out.write(buildPdf());
    }

    @Implementation
    protected void close() {
        closed = true;
        currentPage = null;
    }

    private void throwIfClosed() {
        if (closed) {
            throw new IllegalStateException("document is closed!");
        }
    }

    /** Catalog, page tree, two fonts, then a page and its content stream per recorded page. */
    private byte[] buildPdf() {
        List<byte[]> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pageInfos.size(); i++) {
            kids.append(5 + 2 * i).append(" 0 R ");
        }
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(ascii("<< /Type /Pages /Kids [" + kids + "] /Count " + pageInfos.size() + " >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"));
        objects.add(ascii("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>"));
        for (int i = 0; i < pageInfos.size(); i++) {
            int width = pageInfos.get(i).getPageWidth();
            int height = pageInfos.get(i).getPageHeight();
            objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "]"
                    + " /Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents " + (6 + 2 * i) + " 0 R >>"));
            byte[] content = content(pageTexts.get(i), width, height);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            stream.writeBytes(ascii("<< /Length " + content.length + " >>\nstream\n"));
            stream.writeBytes(content);
            stream.writeBytes(ascii("\nendstream"));
            objects.add(stream.toByteArray());
        }

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.writeBytes(ascii("%PDF-1.4\n"));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.size());
            pdf.writeBytes(ascii((i + 1) + " 0 obj\n"));
            pdf.writeBytes(objects.get(i));
            pdf.writeBytes(ascii("\nendobj\n"));
        }
        int xref = pdf.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        pdf.writeBytes(ascii(tail.toString()));
        return pdf.toByteArray();
    }

    /**
     * One text object per drawn text, baseline at the drawn position (PDF y grows upwards). Text
     * that would run past the right edge (Robolectric's legacy Paint.measureText counts one unit a
     * character, so right-aligned values start too far right) is moved left to end at the edge.
     */
    private static byte[] content(List<TextRun> runs, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (TextRun run : runs) {
            float x = Math.max(0, Math.min(run.x, width - helveticaWidth(run.text, run.size, run.bold)));
            out.writeBytes(ascii(String.format(Locale.ROOT, "BT /%s %.2f Tf %.2f %.2f Td (",
                    run.bold ? "F2" : "F1", run.size, x, height - run.y)));
            for (byte b : run.text.getBytes(WIN_ANSI)) {
                if (b == '(' || b == ')' || b == '\\') {
                    out.write('\\');
                }
                out.write(b);
            }
            out.writeBytes(ascii(") Tj ET\n"));
        }
        return out.toByteArray();
    }

    /** Approximate Helvetica advance: average glyph width of about 0.56 em (0.6 em bold). */
    private static float helveticaWidth(String text, float size, boolean bold) {
        return text.length() * size * (bold ? 0.6f : 0.56f);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static final class TextRun {
        final String text;
        final float x;
        final float y;
        final float size;
        final boolean bold;

        TextRun(String text, float x, float y, float size, boolean bold) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.size = size;
            this.bold = bold;
        }
    }

    /** The page's Canvas: shapes go to a plain Canvas, text is recorded for the PDF. */
    private static final class TextCanvas extends Canvas {
        final List<TextRun> runs = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            Typeface typeface = paint.getTypeface();
            boolean bold = paint.isFakeBoldText() || (typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0);
            // Robolectric's legacy Paint starts at size 0; Android's default is 12.
            float size = paint.getTextSize() > 0 ? paint.getTextSize() : 12f;
            runs.add(new TextRun(text, x, y, size, bold));
        }
    }
}
