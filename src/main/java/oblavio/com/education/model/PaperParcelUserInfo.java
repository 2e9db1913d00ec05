package oblavio.com.education.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel writing and reading of {@link UserInfo} (what the PaperParcel processor would generate for
 * its {@code @PaperParcel} class): the fields in declaration order.
 */
final class PaperParcelUserInfo {
    static final Parcelable.Creator<UserInfo> CREATOR = new Parcelable.Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            String name = in.readString();
            String nick = in.readString();
            return new UserInfo(name == null ? "" : name, nick == null ? "" : nick);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    static void writeToParcel(UserInfo data, Parcel dest, int flags) {
        dest.writeString(data.getName());
        dest.writeString(data.getNick());
    }

    private PaperParcelUserInfo() {
    }
}
