package cn.com.broadlink.base;

/**
 * Stand-in for the air-conditioner SDK, which is not served: the base of every SDK result (status, error, msg).
 */
public class BLBaseResult {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** The SDK reports one code; callers read it as status or as error. */
    public int getError() {
        return status;
    }

    public void setError(int error) {
        this.status = error;
    }

    public boolean succeed() {
        return status == 0;
    }
}
