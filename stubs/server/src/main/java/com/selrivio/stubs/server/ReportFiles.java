/*
 * Part of the REPLACEMENT monitoring server for tests and development - NOT the real service.
 * Writes a report (title lines + a table) as HTML, as a small hand-made PDF, or as a minimal XLSX zip.
 */
package com.selrivio.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ReportFiles {
    private ReportFiles() {
    }

    static byte[] html(List<String> title, List<String> header, List<List<Object>> rows) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                .append(xml(title.get(0))).append("</title></head><body>\n<h1>").append(xml(title.get(0))).append("</h1>\n");
        for (String line : title.subList(1, title.size())) {
            b.append("<p>").append(xml(line)).append("</p>\n");
        }
        b.append("<table border=\"1\">\n<tr>");
        header.forEach(h -> b.append("<th>").append(xml(h)).append("</th>"));
        b.append("</tr>\n");
        for (List<Object> row : rows) {
            b.append("<tr>");
            row.forEach(c -> b.append("<td>").append(xml(String.valueOf(c))).append("</td>"));
            b.append("</tr>\n");
        }
        return b.append("</table>\n</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** PDF 1.4, A4 pages of 60 lines in Courier 8 pt; one text line per table row. */
    static byte[] pdf(List<String> title, List<String> header, List<List<Object>> rows) {
        List<String> lines = new ArrayList<>(title);
        lines.add("");
        lines.add(fixed(header));
        rows.forEach(r -> lines.add(fixed(r)));
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < lines.size(); i += 60) {
            pages.add(lines.subList(i, Math.min(lines.size(), i + 60)));
        }
        // objects: 1 catalog, 2 pages, 3 font, then per page: page (4 + 2i) and its content stream (5 + 2i)
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Courier /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < pages.size(); i++) {
            StringBuilder s = new StringBuilder("BT /F1 8 Tf 11 TL 30 810 Td\n");
            for (String line : pages.get(i)) {
                s.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
            }
            s.append("ET");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + s.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + s + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // only Latin-1 text reaches here (see fixed), so string length == byte offset
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String fixed(List<?> cells) {
        StringBuilder b = new StringBuilder();
        for (Object c : cells) {
            String s = String.valueOf(c);
            b.append(String.format("%-20s", s.length() > 19 ? s.substring(0, 19) : s));
        }
        return b.toString().trim();
    }

    /** Office Open XML workbook with one sheet; title lines, an empty row, the header and the rows (inline strings). */
    static byte[] xlsx(List<String> title, List<String> header, List<List<Object>> rows) {
        List<List<?>> all = new ArrayList<>();
        title.forEach(t -> all.add(List.of(t)));
        all.add(List.of());
        all.add(header);
        all.addAll(rows);
        StringBuilder sheet = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n"
                + "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"><sheetData>");
        for (int r = 0; r < all.size(); r++) {
            sheet.append("<row r=\"").append(r + 1).append("\">");
            for (int c = 0; c < all.get(r).size(); c++) {
                Object v = all.get(r).get(c);
                String ref = (char) ('A' + c) + String.valueOf(r + 1);
                if (v instanceof Number) {
                    sheet.append("<c r=\"").append(ref).append("\"><v>").append(v).append("</v></c>");
                } else {
                    sheet.append("<c r=\"").append(ref).append("\" t=\"inlineStr\"><is><t>").append(xml(String.valueOf(v))).append("</t></is></c>");
                }
            }
            sheet.append("</row>");
        }
        sheet.append("</sheetData></worksheet>");
        String rel = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            entry(zip, "[Content_Types].xml", head + "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                    + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                    + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                    + "<Override PartName=\"/xl/workbook.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml\"/>"
                    + "<Override PartName=\"/xl/worksheets/sheet1.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml\"/>"
                    + "</Types>");
            entry(zip, "_rels/.rels", head + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"" + rel + "/officeDocument\" Target=\"xl/workbook.xml\"/></Relationships>");
            entry(zip, "xl/workbook.xml", head + "<workbook xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\" xmlns:r=\""
                    + rel + "\"><sheets><sheet name=\"Report\" sheetId=\"1\" r:id=\"rId1\"/></sheets></workbook>");
            entry(zip, "xl/_rels/workbook.xml.rels", head + "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                    + "<Relationship Id=\"rId1\" Type=\"" + rel + "/worksheet\" Target=\"worksheets/sheet1.xml\"/></Relationships>");
            entry(zip, "xl/worksheets/sheet1.xml", sheet.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static void entry(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
