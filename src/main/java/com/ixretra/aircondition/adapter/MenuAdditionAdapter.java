/*
 * Builds the cells of the additional-functions grid. Each item is a string resource id, shown as
 * its label with a colour and icon that mark the matching feature as on or off in the shared
 * AirApplication.mDeviceStatusInfo. getView inflates item_menu_gridview only when no recycled view
 * is offered, keeping the child views in a ViewHolder stored as the view's tag. The id then goes
 * through a run of independent if blocks. A matching block reads its status flag or flags: "1"
 * selects sky_blue with the light icon, and any other value selects dark_blue with the dark icon.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.app.BLSettings;

import java.util.List;

public class MenuAdditionAdapter extends ArrayAdapter<Integer>
{
    /**
     * Caches the child views of one inflated cell, so a recycled view can be rebound without
     * repeating findViewById.
     */
    private class ViewHolder
    {
        LinearLayout   menuLayout;
        ImageView      menuIcon;
        TextView       menuName;
    }

    public MenuAdditionAdapter(Context context, List<Integer> list)
    {
        // The two zero ids would name the base class's layout and text view, but getView is
        // overridden and inflates its own layout, so it does not use them.
        super(context, 0, 0, list);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // getItem returns an Integer that is unboxed here. The list holds string resource ids, and
        // this same id later selects the feature block.
        int name = getItem(position);
        // The resolved label is both displayed and passed to the icon helpers. Those helpers
        // receive only this text and the context, so the label text decides which icon is shown.
        String nameText = getContext().getString(name);
        String acModeName = ACCommonUtils.getAcModeName(AirApplication.mDeviceStatusInfo,getContext());
        ViewHolder holder = null;

        // A null convertView means no cell is offered for reuse, so a new one is inflated and its
        // holder built. Otherwise the holder saved in the tag is taken back.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_gridview, null);
            holder = new ViewHolder();
            holder.menuLayout = (LinearLayout)convertView.findViewById(R.id.menu_layout);
            holder.menuIcon = (ImageView)convertView.findViewById(R.id.menu_iv);
            holder.menuName = (TextView)convertView.findViewById(R.id.menu_tv);
            // Storing the holder as the tag is what lets the else branch below recover it on later
            // calls for a recycled view.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // Text is set for every item, but colour and icon are set only inside a matching feature
        // block below. R.string ids are distinct, so at most one block applies to a given item.
        holder.menuName.setText(nameText);

        // Sleep and economy are linked. When BLSettings.displayEco is "1", the sleep cell mirrors
        // the eco flag instead of its own sleep flag. For example, with displayEco "1",
        // getEcomode() "1" and getAc_slp() "0", the sleep cell is drawn sky_blue with the light
        // icon.
        if(name == R.string.str_addition_sleep ){
            //sleep和eco 联动
            if(BLSettings.displayEco.equals("1")){
                if(AirApplication.mDeviceStatusInfo.getEcomode().equals("1")){
                    holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                    holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText, getContext()));
                }else {
                    holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                    holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText, getContext()));
                }
            }else {
                // Without the eco display setting, the sleep cell follows its own getAc_slp()
                // flag.
                if (AirApplication.mDeviceStatusInfo.getAc_slp().equals("1")) {
                    holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                    holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText, getContext()));
                } else {
                    holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                    holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText, getContext()));
                }
            }
        }

        // This block mirrors the sleep block. With BLSettings.displaySleep "1" the economy cell
        // lights from getAc_slp(), otherwise from getEcomode(). If both display settings are "1",
        // the two cells swap sources, so each shows the other's flag.
        if(name == R.string.str_addition_economy ){
            //eco和sleep 联动
            if(BLSettings.displaySleep.equals("1")){
                if(AirApplication.mDeviceStatusInfo.getAc_slp().equals("1")){
                    holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                    holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText, getContext()));
                }else {
                    holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                    holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText, getContext()));
                }
            }else {
                if (AirApplication.mDeviceStatusInfo.getEcomode().equals("1")) {
                    holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                    holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText, getContext()));
                } else {
                    holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                    holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText, getContext()));
                }
            }
        }

        // The remaining single-flag blocks share one pattern: one status getter compared with "1"
        // picks the light or dark look for that cell.
        if(name == R.string.str_addition_mosquito_kill){
            if(AirApplication.mDeviceStatusInfo.getInsectrepellent().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        // The light and LED cells both read getScrdisp(), so within one state they light together.
        if(name == R.string.str_addition_light){
            if(AirApplication.mDeviceStatusInfo.getScrdisp().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }

        }

        if(name == R.string.str_addition_led){
            if(AirApplication.mDeviceStatusInfo.getScrdisp().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }

        }

        if(name == R.string.str_addition_mute){
            if(AirApplication.mDeviceStatusInfo.getQtmode().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        if(name == R.string.str_addition_uv){
            if(AirApplication.mDeviceStatusInfo.getDisimode().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        // The dry and self-clean cells both read getMldprf(), so they also light together.
        if(name == R.string.str_addition_dry){
            if(AirApplication.mDeviceStatusInfo.getMldprf().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        if(name == R.string.str_addition_self_clean){
            if(AirApplication.mDeviceStatusInfo.getMldprf().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        // getAnionmode() drives the cold cell and is also one of the three flags behind the health
        // and fresh cells.
        if(name == R.string.str_addition_cold){
            if(AirApplication.mDeviceStatusInfo.getAnionmode().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        // getEspmode() drives the dust cell and also counts toward health and fresh.
        if(name == R.string.str_addition_dust){
            if(AirApplication.mDeviceStatusInfo.getEspmode().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        if(name == R.string.str_addition_clean){
            if(AirApplication.mDeviceStatusInfo.getAc_clean().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        // Health lights when any one of getAnionmode(), getAc_coldplasma() or getEspmode() is "1".
        // For example, the values "0", "1", "0" give sky_blue. The || stops at the first "1", so
        // later getters are not called in that case.
        if(name == R.string.str_addition_health){
            if(AirApplication.mDeviceStatusInfo.getAnionmode().equals("1") || AirApplication.mDeviceStatusInfo.getAc_coldplasma().equals("1") || AirApplication.mDeviceStatusInfo.getEspmode().equals("1") ){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        // Fresh uses the same three-flag test as health, so in one state the two cells show the
        // same look.
        if(name == R.string.str_addition_fresh){
            if(AirApplication.mDeviceStatusInfo.getAnionmode().equals("1") || AirApplication.mDeviceStatusInfo.getAc_coldplasma().equals("1") || AirApplication.mDeviceStatusInfo.getEspmode().equals("1") ){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }

        // The iclean cell follows only getI_clean(), which is separate from the getAc_clean() flag
        // used by the clean cell above.
        if(name == R.string.str_addition_iclean){
            if(AirApplication.mDeviceStatusInfo.getI_clean().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconLight(nameText,getContext()));
            }else {
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcAddIconDark(nameText,getContext()));
            }
        }
        // The same view object is returned whether it was new or recycled, now bound to this
        // position's item.
        return convertView;
    }
}
