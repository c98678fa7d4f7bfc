/*
 * Read-only Gson model for one employee's salary bar; it has no setters or constructor arguments,
 * so only Gson sets its values.
 */
package id.ralvovia.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Satu batang grafik gaji per karyawan di dashboard admin.
 */
public class SalaryChartBar implements Serializable {

    @SerializedName("employee_id")
    private String employeeId;

    @SerializedName("name")
    private String name;

    /**
     * Primitive double, so a missing total reads as 0.0.
     */
    @SerializedName("total")
    private double total;

    public String getEmployeeId() { return employeeId; }

    public String getName() { return name; }

    public double getTotal() { return total; }
}
