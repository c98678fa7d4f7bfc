package id.ralvovia.android.data.model;

public final class PayrollCalculationItem$$ExternalSyntheticBackport0 {
}
