/*
 * Protobuf-style message whose field map declares three fields: dcid, and report_data and extinfo,
 * both holding repeated protocol.ReportEntry entries.
 */
package proto;

import com.tencent.mobileqq.pb.MessageMicro;

import fr.g_2;
import fr.o_2;
import fr.t_2;

public final class DataReport extends MessageMicro<DataReport> {
    /**
     * Tags follow the protobuf rule field number times 8 plus wire type: 8 is field 1 as a varint,
     * 18 and 26 are fields 2 and 3 length-delimited; the three arrays pair up by index.
     */
    public static final MessageMicro.FieldMap __fieldMap__ = MessageMicro.initFieldMap(new int[]{8, 18, 26}, new String[]{"dcid", "report_data", "extinfo"}, new Object[]{0, null, null}, DataReport.class);
    public final t_2 dcid = g_2.initUInt32(0);
    public final o_2<protocol.ReportEntry> report_data = g_2.initRepeatMessage(protocol.ReportEntry.class);
    public final o_2<protocol.ReportEntry> extinfo = g_2.initRepeatMessage(protocol.ReportEntry.class);
}
