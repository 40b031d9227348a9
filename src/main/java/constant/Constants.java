package constant;

/**
 * Values of the in-game cloud-save tools.
 */
public class Constants {
    /** Type of an archive that the automatic backup made (manual uploads are 0, see ModAloneCloudUtils' maps). */
    public static final int ARCHIVE_TYPE_AUTO_BACKUP = 2;
}
