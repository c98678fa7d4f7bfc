/*
 * Draws one payroll record onto a single A4 PdfDocument page with fixed point coordinates, then
 * writes it to app storage and returns the file. The company header fields come from the optional
 * CompanySetting first, then from the "ralvovia_company_settings" preferences, then from built-in
 * defaults. One shared text Paint is reconfigured before every text block, and drawRow lays out
 * each label on the left with its amount right-aligned. The page is finished before the document
 * is written, and the document is closed whether or not the write succeeds.
 */
package id.ralvovia.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Environment;

import id.ralvovia.android.data.model.CompanySetting;
import id.ralvovia.android.data.model.Employee;
import id.ralvovia.android.data.model.Payroll;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PdfPayslipGenerator {

    /**
     * Passing no CompanySetting means the header text comes only from the saved preferences or the
     * defaults.
     */
    public static File generatePayslipPdf(Context context, Payroll payroll) throws IOException {
        return generatePayslipPdf(context, payroll, null);
    }

    public static File generatePayslipPdf(Context context, Payroll payroll, CompanySetting companySetting) throws IOException {
        PdfDocument document = new PdfDocument();
        // All coordinates below use this page's units: x runs 0–595 left to right, and y runs
        // 0–842 downward from the top edge.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(595, 842, 1).create(); // A4 portrait
        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);

        Paint linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#E2E8F0"));
        linePaint.setStrokeWidth(1f);

        String companyName = companySetting != null ? companySetting.getCompanyName() : null;
        String companyAddress = companySetting != null ? companySetting.getCompanyAddress() : null;
        String companyPhone = companySetting != null ? companySetting.getCompanyPhone() : null;

        // A preference value is used only for a field that is still null or blank and only when
        // its key is stored. A non-blank CompanySetting value is therefore never replaced.
        if (context != null) {
            SharedPreferences settings = context.getSharedPreferences("ralvovia_company_settings", Context.MODE_PRIVATE);
            if ((companyName == null || companyName.trim().isEmpty()) && settings.contains("company_name")) {
                companyName = settings.getString("company_name", null);
            }
            if ((companyAddress == null || companyAddress.trim().isEmpty()) && settings.contains("company_address")) {
                companyAddress = settings.getString("company_address", null);
            }
            if ((companyPhone == null || companyPhone.trim().isEmpty()) && settings.contains("company_phone")) {
                companyPhone = settings.getString("company_phone", null);
            }
        }

        // A preference can itself hold a blank string, so the name is checked again here. This
        // guarantees the header and the footer stamp always have text.
        if (companyName == null || companyName.trim().isEmpty()) {
            companyName = "RALVOVIA";
        }
        String companyTagline;
        // The phone is shown only together with an address. Address "A" with phone "B" gives "A •
        // Telp: B". With no address, the fixed system tagline replaces both.
        if (companyAddress != null && !companyAddress.trim().isEmpty()) {
            companyTagline = companyAddress.trim();
            if (companyPhone != null && !companyPhone.trim().isEmpty()) {
                companyTagline = companyTagline + " • Telp: " + companyPhone.trim();
            }
        } else {
            companyTagline = "SISTEM INFORMASI PENGGAJIAN KARYAWAN KELISTRIKAN";
        }

        // Brand Header Background
        Paint headerPaint = new Paint();
        headerPaint.setColor(Color.parseColor("#10243A"));
        canvas.drawRect(0, 0, 595, 80, headerPaint);

        // Accent Amber Line on Left
        Paint accentPaint = new Paint();
        accentPaint.setColor(Color.parseColor("#F59E0B"));
        canvas.drawRect(0, 0, 8, 80, accentPaint);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(17f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // The name is drawn upper-cased at baseline 34, inside the 80-point navy band; the tagline
        // and title follow at baselines 48 and 64.
        canvas.drawText(companyName.toUpperCase(), 28, 34, textPaint);

        textPaint.setColor(Color.parseColor("#94A3B8"));
        textPaint.setTextSize(8.5f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        canvas.drawText(companyTagline, 28, 48, textPaint);

        textPaint.setColor(Color.parseColor("#38BDF8"));
        textPaint.setTextSize(9.5f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText("SLIP PEMBAYARAN GAJI RESMI", 28, 64, textPaint);

        // Paid, Approved, Draft status label
        String rawStatus = payroll.getStatus() != null ? payroll.getStatus().toUpperCase() : "DRAFT";
        // The badge colours start as the amber draft values and are replaced only when a known
        // status matches.
        String displayStatus;
        int statusBgColor = Color.parseColor("#FEF3C7"); // Default Draft (Amber Light)
        int statusTextColor = Color.parseColor("#B45309"); // Default Draft Text (Amber)

        // English and Indonesian status words are both accepted, in any case. Any other value,
        // including the null that became "DRAFT" above, keeps the amber colours and shows DRAFT.
        if ("PAID".equalsIgnoreCase(rawStatus) || "LUNAS".equalsIgnoreCase(rawStatus)) {
            displayStatus = "LUNAS";
            statusBgColor = Color.parseColor("#DCFCE7"); // Success Light (Green)
            statusTextColor = Color.parseColor("#15803D"); // Success Green Text
        } else if ("APPROVED".equalsIgnoreCase(rawStatus) || "DISETUJUI".equalsIgnoreCase(rawStatus)) {
            displayStatus = "DISETUJUI";
            statusBgColor = Color.parseColor("#DBEAFE"); // Brand Light (Blue)
            statusTextColor = Color.parseColor("#1D4ED8"); // Brand Primary Blue Text
        } else {
            displayStatus = "DRAFT";
        }

        // Pill Status Badge on Header
        Paint badgePaint = new Paint();
        badgePaint.setColor(statusBgColor);
        // The badge rectangle spans x 460–565, 105 points wide, which the centring arithmetic
        // below relies on.
        canvas.drawRoundRect(new RectF(460, 26, 565, 54), 8f, 8f, badgePaint);
        
        textPaint.setColor(statusTextColor);
        textPaint.setTextSize(11f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        float textWidth = textPaint.measureText(displayStatus);
        // Centres the text in the badge: a label 45 points wide starts at 460 + (105 − 45) / 2 =
        // 490.
        canvas.drawText(displayStatus, 460 + (105 - textWidth) / 2, 44, textPaint);

        // Employee & Slip Details Card Box
        Paint boxPaint = new Paint();
        boxPaint.setColor(Color.parseColor("#F8FAFC")); // Very light gray
        canvas.drawRoundRect(new RectF(28, 95, 567, 185), 8f, 8f, boxPaint);
        
        Paint boxBorderPaint = new Paint();
        boxBorderPaint.setColor(Color.parseColor("#E2E8F0"));
        boxBorderPaint.setStyle(Paint.Style.STROKE);
        boxBorderPaint.setStrokeWidth(1f);
        // The fill is drawn before the stroke on the same rectangle, so the border is not painted
        // over.
        canvas.drawRoundRect(new RectF(28, 95, 567, 185), 8f, 8f, boxBorderPaint);

        Employee employee = payroll.getEmployee();
        String lblName = "Nama Karyawan";
        // Name falls back to the employee id when there is no employee or no name, and to "-" when
        // the id is also missing.
        String valName = (employee != null && payroll.getEmployee().getName() != null) ? payroll.getEmployee().getName() : (payroll.getEmployeeId() != null ? payroll.getEmployeeId() : "-");
        
        String lblId = "NIP / Jabatan";
        String valId = payroll.getEmployeeId() != null ? payroll.getEmployeeId() : "-";
        // A missing employee or position shows the default "Teknisi / Staff".
        String valPos = (payroll.getEmployee() != null && payroll.getEmployee().getPosition() != null) ? payroll.getEmployee().getPosition() : "Teknisi / Staff";

        String lblSlip = "No. Slip Gaji";
        String valSlip = payroll.getPayrollCode() != null ? payroll.getPayrollCode() : "-";
        
        String lblPeriod = "Periode Penggajian";
        String valPeriod = payroll.getFormattedPeriod();
        
        String valMethod = payroll.getPaymentMethod() != null ? payroll.getPaymentMethod() : "Transfer Bank";
        
        String valDate = payroll.getFormattedPaidAt();
        
        // The day count is appended as text, so 22 becomes "22 Hari Kerja".
        String valDays = payroll.getPresentDays() + " Hari Kerja";

        // Employee and slip info
        textPaint.setColor(Color.parseColor("#64748B"));
        textPaint.setTextSize(9f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        // The card has two columns, labels at x 42 and x 310. Each label is 9 pt grey with its
        // bold value 14 points below.
        canvas.drawText(lblName, 42, 117, textPaint);
        canvas.drawText(lblSlip, 310, 117, textPaint);
        
        textPaint.setColor(Color.parseColor("#172033")); // Brand Navy Text
        textPaint.setTextSize(11f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText(valName, 42, 131, textPaint);
        canvas.drawText(valSlip, 310, 131, textPaint);

        textPaint.setColor(Color.parseColor("#64748B"));
        textPaint.setTextSize(9f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        canvas.drawText(lblId, 42, 151, textPaint);
        canvas.drawText(lblPeriod, 310, 151, textPaint);

        textPaint.setColor(Color.parseColor("#172033"));
        textPaint.setTextSize(10f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // With no id and no position this line reads "- • Teknisi / Staff".
        canvas.drawText(valId + " • " + valPos, 42, 165, textPaint);
        canvas.drawText(valPeriod + " (" + valDays + ")", 310, 165, textPaint);

        // Earnings Table Header
        Paint tableHeadBg = new Paint();
        tableHeadBg.setColor(Color.parseColor("#EFF6FF")); // Brand Light Blue Bg
        canvas.drawRect(28, 205, 567, 229, tableHeadBg);

        textPaint.setColor(Color.parseColor("#1D4ED8")); // Brand Primary Blue
        textPaint.setTextSize(10f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText("A. RINCIAN PENDAPATAN (EARNINGS)", 40, 221, textPaint);

        // Draw Earnings Items
        drawRow(canvas, textPaint, "Gaji Pokok", Employee.formatRupiah(payroll.getBaseSalary()), 40, 555, 249, false, Color.parseColor("#172033"));
        // Earnings rows sit 22 points apart (249, 271, 293). Every drawRow call resets the colour
        // and typeface, so the earlier header styling does not carry into the rows.
        drawRow(canvas, textPaint, "Tunjangan Jabatan / Keahlian", "+ " + Employee.formatRupiah(payroll.getAllowance()), 40, 555, 271, false, Color.parseColor("#16A34A")); // Success Green
        // The hours use the device default locale, so the decimal separator can vary by device.
        // For example 2.5 becomes "2,5" on a device set to Indonesian.
        drawRow(canvas, textPaint, String.format(Locale.getDefault(), "Upah Lembur Disetujui (%.1f Jam)", payroll.getOvertimeHours()), "+ " + Employee.formatRupiah(payroll.getOvertimePay()), 40, 555, 293, false, Color.parseColor("#16A34A"));
        
        canvas.drawLine(40, 305, 555, 305, linePaint);
        
        // A stored gross above zero is used as is; otherwise the three earnings are summed. For
        // example a stored 0 with 5,000,000 + 500,000 + 250,000 prints 5,750,000.
        double grossSalary = payroll.getGrossSalary() > 0 ? payroll.getGrossSalary() : (payroll.getBaseSalary() + payroll.getAllowance() + payroll.getOvertimePay());
        drawRow(canvas, textPaint, "TOTAL PENDAPATAN KOTOR (GROSS)", Employee.formatRupiah(grossSalary), 40, 555, 323, true, Color.parseColor("#10243A"));

        // Deductions Table Header
        Paint deductHeadBg = new Paint();
        deductHeadBg.setColor(Color.parseColor("#FEE2E2")); // Light Danger Red
        canvas.drawRect(28, 349, 567, 373, deductHeadBg);

        textPaint.setColor(Color.parseColor("#B91C1C")); // Danger Red
        textPaint.setTextSize(10f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText("B. RINCIAN PEMOTONGAN (DEDUCTIONS)", 40, 365, textPaint);

        // Draw Deduction Items
        drawRow(canvas, textPaint, "Potongan Kasbon (Potong Gaji)", "- " + Employee.formatRupiah(payroll.getKasbonDeduction()), 40, 555, 393, false, Color.parseColor("#DC2626")); // Danger Red
        drawRow(canvas, textPaint, "Potongan Absensi / Terlambat", "- " + Employee.formatRupiah(payroll.getAttendanceDeduction()), 40, 555, 415, false, Color.parseColor("#DC2626"));
        drawRow(canvas, textPaint, "Potongan Lain-lain", "- " + Employee.formatRupiah(payroll.getOtherDeduction()), 40, 555, 437, false, Color.parseColor("#DC2626"));
        
        canvas.drawLine(40, 449, 555, 449, linePaint);
        // The total shown is the stored deduction total, not a sum of the three rows drawn above.
        drawRow(canvas, textPaint, "TOTAL POTONGAN", "- " + Employee.formatRupiah(payroll.getTotalDeduction()), 40, 555, 467, true, Color.parseColor("#B91C1C"));

        // Highlight Total Net (Take Home Pay) Box
        RectF netBox = new RectF(28, 491, 567, 559);
        // boxPaint is recoloured and reused here. The card drawn earlier keeps its grey, because
        // the canvas draws at the moment of each call.
        boxPaint.setColor(Color.parseColor("#EFF6FF")); // Brand Light
        canvas.drawRoundRect(netBox, 8f, 8f, boxPaint);
        
        Paint netBorderPaint = new Paint();
        netBorderPaint.setColor(Color.parseColor("#2563EB")); // Brand Blue
        netBorderPaint.setStyle(Paint.Style.STROKE);
        netBorderPaint.setStrokeWidth(1.5f);
        canvas.drawRoundRect(netBox, 8f, 8f, netBorderPaint);

        textPaint.setColor(Color.parseColor("#2563EB")); // Brand Blue
        textPaint.setTextSize(11f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        canvas.drawText("TOTAL GAJI BERSIH (TAKE HOME PAY)", 44, 519, textPaint);

        textPaint.setColor(Color.parseColor("#64748B"));
        textPaint.setTextSize(9f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        canvas.drawText("Metode: " + valMethod + " • Tanggal: " + valDate, 44, 539, textPaint);

        textPaint.setColor(Color.parseColor("#1D4ED8"));
        textPaint.setTextSize(18f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        String totalFormatted = Employee.formatRupiah(payroll.getTotalSalary());
        float totalWidth = textPaint.measureText(totalFormatted);
        // The net amount is right-aligned to x 550, inside the box edge at 567. Its baseline of
        // 531 places the 18 pt figure between the two left-hand lines at 519 and 539.
        canvas.drawText(totalFormatted, 550 - totalWidth, 531, textPaint);

        // Optional Correction Notes Block
        if (payroll.getCorrectionReason() != null && !payroll.getCorrectionReason().trim().isEmpty()) {
            Paint correctBg = new Paint();
            correctBg.setColor(Color.parseColor("#F1F5F9")); // Slate Light
            canvas.drawRoundRect(new RectF(28, 575, 567, 621), 6f, 6f, correctBg);
            
            textPaint.setColor(Color.parseColor("#1E293B"));
            textPaint.setTextSize(8.5f);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            canvas.drawText("Catatan Koreksi Admin:", 40, 593, textPaint);
            
            textPaint.setColor(Color.parseColor("#475569"));
            textPaint.setTextSize(8.5f);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            canvas.drawText(payroll.getCorrectionReason(), 40, 609, textPaint);
        }

        // Footer Elements
        canvas.drawLine(28, 740, 567, 740, linePaint);
        
        textPaint.setColor(Color.parseColor("#94A3B8"));
        textPaint.setTextSize(8f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        // The Indonesian locale spells the month in Indonesian, and HH gives a 24-hour time. The
        // stamp is the moment of rendering, not the payment date.
        SimpleDateFormat printDateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", new Locale("id", "ID"));
        String currentDate = printDateFormat.format(new Date());
        canvas.drawText("Dokumen ini diterbitkan secara otomatis oleh Sistem RALVOVIA Mobile.", 28, 758, textPaint);
        canvas.drawText("Waktu Cetak: " + currentDate + " • Sah tanpa tanda tangan basah.", 28, 772, textPaint);

        // Verified digital status stamp
        textPaint.setColor(Color.parseColor("#172033"));
        textPaint.setTextSize(8.5f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // companyName is already resolved here and never blank; it falls back to "RALVOVIA".
        canvas.drawText("Manajemen " + companyName, 390, 758, textPaint);
        
        textPaint.setColor(Color.parseColor("#16A34A"));
        textPaint.setTextSize(8f);
        canvas.drawText("[ Terverifikasi Digital ]", 410, 772, textPaint);

        // The page must be finished before writeTo is called, and nothing can be drawn on it
        // afterwards.
        document.finishPage(page);

        // Save document
        File directory = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (directory == null) {
            directory = new File(context.getFilesDir(), "payslips");
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // Every character other than a letter, digit, underscore or hyphen becomes an underscore,
        // so "PAY/01 A" gives "Slip_Gaji_PAY_01_A.pdf". A missing code gives "Slip_Gaji_-.pdf".
        // Generating again for the same code overwrites the earlier file.
        String safeFilename = valSlip.replaceAll("[^a-zA-Z0-9_-]", "_");
        File outputFile = new File(directory, "Slip_Gaji_" + safeFilename + ".pdf");
        
        // The try-with-resources closes the stream, and the finally closes the document even if
        // writeTo throws. The IOException then propagates to the caller.
        try (FileOutputStream fos = new FileOutputStream(outputFile)) {
            document.writeTo(fos);
        } finally {
            document.close();
        }

        return outputFile;
    }

    /**
     * Draws the label at xStart in navy when bold or slate otherwise, and draws the value in
     * textColor so that it ends at xEnd. The value inherits the label's text size (10 or 9.5),
     * because only the colour and typeface change between the two. A value 80 points wide with
     * xEnd 555 starts at 475.
     */
    private static void drawRow(Canvas canvas, Paint textPaint, String label, String value, float xStart, float xEnd, float yPos, boolean isBold, int textColor) {
        // Draw label left
        textPaint.setColor(isBold ? Color.parseColor("#172033") : Color.parseColor("#475569"));
        textPaint.setTextSize(isBold ? 10f : 9.5f);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, isBold ? Typeface.BOLD : Typeface.NORMAL));
        canvas.drawText(label, xStart, yPos, textPaint);

        // Draw value right aligned
        textPaint.setColor(textColor);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, isBold ? Typeface.BOLD : Typeface.NORMAL));
        float valWidth = textPaint.measureText(value);
        canvas.drawText(value, xEnd - valWidth, yPos, textPaint);
    }
}
