package id.ralvovia.android.data.model;

import java.io.Serializable;

/**
 * Data respons ganti password. Callers only check the envelope's success flag and message, so no
 * field of the data part is read.
 */
public class ChangePasswordResponseData implements Serializable {
}
