/*
 * Carries one employee in both directions: Gson fills it from responses, and the setters shape the
 * same object into a create or update body. Salary parts are plain doubles the app may edit. The
 * total, active flag, user link and temporary password can only be read. formatRupiah is the
 * shared money formatter, which Kasbon, KasbonPayment and Payroll also call.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Model Employee (karyawan). Also the request body for creating and updating an employee.
 */
public class Employee implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("position")
    private String position;

    @SerializedName("phone")
    private String phone;

    @SerializedName("base_salary")
    private double baseSalary;

    @SerializedName("allowance")
    private double allowance;

    @SerializedName("deduction")
    private double deduction;

    /**
     * Computed by the server (base + allowance - deduction); the app only reads it.
     */
    @SerializedName("total_salary")
    private double totalSalary;

    /**
     * Primitive flag, so a response without the key reads as inactive.
     */
    @SerializedName("is_active")
    private boolean active;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("username")
    private String username;

    @SerializedName("user")
    private User user;

    /**
     * Sent only when adding an employee with a login account.
     */
    @SerializedName("create_user_account")
    private boolean createUserAccount;

    /**
     * Returned once, when a login account was created with the employee.
     */
    @SerializedName("temporary_password")
    private String temporaryPassword;

    // Getters and Setters
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getPosition() { return position; }
    public void setPosition(String position) { this.position = position; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public double getBaseSalary() { return baseSalary; }
    public void setBaseSalary(double baseSalary) { this.baseSalary = baseSalary; }

    public double getAllowance() { return allowance; }
    public void setAllowance(double allowance) { this.allowance = allowance; }

    public double getDeduction() { return deduction; }
    public void setDeduction(double deduction) { this.deduction = deduction; }

    public double getTotalSalary() { return totalSalary; }

    public boolean isActive() { return active; }

    public String getUserId() { return userId; }

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    public User getUser() { return user; }

    /**
     * The only account-creation input the app sets; being a primitive, it is always serialized and
     * goes out as false unless set.
     */
    public void setCreateUserAccount(boolean createUserAccount) { this.createUserAccount = createUserAccount; }

    public String getTemporaryPassword() { return temporaryPassword; }

    /**
     * Rupiah tanpa desimal, dibulatkan: 1500000 -> "Rp 1.500.000", -25000 -> "-Rp 25.000".
     */
    public static String formatRupiah(double amount) {
        // Rounding happens before formatting, so 1499.6 shows as "Rp 1.500" and no fraction ever
        // reaches the formatter.
        long rounded = Math.round(amount);
        // The Indonesian locale groups thousands with dots.
        NumberFormat format = NumberFormat.getNumberInstance(new Locale("id", "ID"));
        format.setMaximumFractionDigits(0);
        // The absolute value is formatted and the sign is placed before "Rp" by hand, so the minus
        // never lands between the symbol and the digits; zero gives "Rp 0".
        return (rounded < 0 ? "-Rp " : "Rp ") + format.format(Math.abs(rounded));
    }
}
